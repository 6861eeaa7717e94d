/*
 * Builds everything a backup needs in one pass. createBackupPrep reads all folders, the documents
 * with their pages, each page's OCR and signature placements, and the user signatures from the
 * repositories. It turns them into BackupMetadata and gathers the image files that go beside it. A
 * failed folder, document, page or signature list aborts with DomainErrorException(DatabaseError),
 * while missing OCR or placements only leave those fields null. File sizes are read from disk
 * while the prep runs.
 */
package app.backup.restore

import app.backup2.BackupDocumentPage
import app.backup2.BackupFolder
import app.backup2.BackupMetadata
import app.backup2.BackupOcrData
import app.backup2.BackupOcrShape
import app.backup2.BackupOcrTextBlock
import app.backup2.BackupOcrTextElement
import app.backup2.BackupOcrTextLine
import app.backup2.BackupSignatureObject
import app.backup2.BackupUserSignature
import app.backup2.CropPoints2
import app.backup2.Document2
import app.document.ui.FolderRepository
import app.image.ImageStore
import app.signature.SignatureRepository
import app.signature.SignatureStore
import app.util4.DatabaseError
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.shared.DomainErrorException
import docscanner.share.FileSaver
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Collects every document, page image, folder and user signature into the backup's metadata and
 * the files that go beside it (see writeBackupZip); createBackup saves the backup file.
 */
class BackupDataUseCase(
    private val documentRepository: DocumentRepository,
    private val folderRepository: FolderRepository,
    private val userSignatureRepository: SignatureRepository,
    private val imageStore: ImageStore,
    val fileSaver: FileSaver,
    private val signatureImageStore: SignatureStore,
) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The metadata, the page images by page id and the signature images by signature id. */
    data class BackupPrep(
        val metadata: BackupMetadata,
        val imageFiles: Map<Int, File>,
        val signatureFiles: Map<String, File>,
    )

    /**
     * Each repository call returns an Outcome that is invoked with () to give its value or null. A
     * null folder, document, page or signature list throws, so one failed read aborts the whole
     * backup.
     */
    internal suspend fun createBackupPrep(): BackupPrep {
        /**
         * LinkedHashMap keeps the files in the order they were read; a repeated id would overwrite
         * the earlier entry.
         */
        val imageFiles = LinkedHashMap<Int, File>()
        val signatureFiles = LinkedHashMap<String, File>()
        val folders = folderRepository.getFolders()() ?: throw DomainErrorException(DatabaseError)
        val documents = documentRepository.getAllDocuments()() ?: throw DomainErrorException(DatabaseError)
        val backupDocuments = documents.map { document ->
            val pages = documentRepository.listPages(document.id)() ?: throw DomainErrorException(DatabaseError)
            // Timestamps become epoch milliseconds and the orientation becomes its code, so the
            // metadata holds only plain values.
            Document2(
                title = document.property.title,
                pageWidthMm = document.property.pageWidth_mm,
                pageHeightMm = document.property.pageHeight_mm,
                pageOrientation = document.property.pageOrientation.code,
                parentFolderId = document.parentFolderId?.toInt(),
                pages = pages.map { page ->
                    val property = page.property
                    // Only the original image goes into imageFiles; for the final image, only its
                    // size is recorded.
                    val originalFile = imageStore.fileFor(document.id, property.originalImageId)
                    // Keyed by the same Int page id that BackupDocumentPage.id gets below.
                    imageFiles[page.id.toInt()] = originalFile
                    // File.length() is 0 for a file that does not exist, so a missing image gives
                    // a size of 0 rather than an error.
                    BackupDocumentPage(
                        id = page.id.toInt(),
                        order = page.order,
                        title = property.title,
                        memo = property.memo,
                        cropPoints = property.cropPoints.let { CropPoints2(it.tl, it.tr, it.bl, it.br) },
                        autoCropPoints = property.autoCropPoints?.let { CropPoints2(it.tl, it.tr, it.bl, it.br) },
                        rotation = property.rotation.degrees,
                        imageFilterType = property.postProcessingAttr.imageFilterType.value,
                        brightness = property.postProcessingAttr.brightness,
                        contrast = property.postProcessingAttr.contrast,
                        sharpness = property.postProcessingAttr.sharpness,
                        originalFileSize = originalFile.length(),
                        finalFileSize = imageStore.fileFor(document.id, property.finalImageId).length(),
                        ocrData = documentRepository.getPageOcrData(page.id)()?.ocrData?.let { ocr ->
                            BackupOcrData(ocr.blocks.map { block ->
                                BackupOcrTextBlock(block.lines.map { line ->
                                    BackupOcrTextLine(line.text, line.elements.map { element ->
                                        BackupOcrTextElement(element.text, element.angle, BackupOcrShape.fromOcrShape(element.shape))
                                    }, line.angle, BackupOcrShape.fromOcrShape(line.shape))
                                }, BackupOcrShape.fromOcrShape(block.shape))
                            })
                        },
                        signObjects = documentRepository.getPageSignatures(page.id)()?.map {
                            // Placement fields are copied in constructor order; a failed placement
                            // read leaves signObjects null.
                            BackupSignatureObject(it.id, it.signatureId, it.imageWidth, it.imageHeight, it.x, it.y, it.scale, it.rotationDegrees)
                        },
                        createdAt = page.createdAt.toEpochMilli(),
                        updatedAt = page.updatedAt.toEpochMilli(),
                    )
                },
                createdAt = document.createdAt.toEpochMilli(),
                updatedAt = document.updatedAt.toEpochMilli(),
            )
        }
        /**
         * Signatures are read after all documents; each listed signature is copied with its
         * softDeleted flag as is.
         */
        val signatures = userSignatureRepository.listSignatures()() ?: throw DomainErrorException(DatabaseError)
        val backupSignatures = signatures.map { signature ->
            val file = signatureImageStore.getImageFile(signature.id)
            // Keyed by the signature id that BackupUserSignature.id holds and that the pages'
            // signObjects refer to.
            signatureFiles[signature.id] = file
            BackupUserSignature(
                id = signature.id,
                imageType = signature.imageType,
                imageWidth = signature.imageWidth,
                imageHeight = signature.imageHeight,
                softDeleted = signature.softDeleted,
                createdAt = signature.createdAt.toEpochMilli(),
                updatedAt = signature.updatedAt.toEpochMilli(),
                fileSize = file.length(),
            )
        }
        /**
         * Folders were read first but are converted last; ids become Int, and a null parent means
         * the root.
         */
        val backupFolders = folders.map {
            BackupFolder(
                id = it.folderId.toInt(),
                name = it.name,
                parentId = it.parentFolderId?.toInt(),
                createdAt = it.createdAt.toEpochMilli(),
                updatedAt = it.updatedAt.toEpochMilli(),
            )
        }
        /**
         * imageFiles now holds one entry per page and signatureFiles one per signature, keyed as
         * in the metadata.
         */
        return BackupPrep(BackupMetadata(2, backupDocuments, backupFolders, backupSignatures), imageFiles, signatureFiles)
    }
}

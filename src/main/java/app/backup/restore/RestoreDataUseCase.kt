/*
 * Restores documents, folders and signatures from a backup zip chosen by URI. The metadata JSON
 * and its hash are read and checked first, and free space is compared with the sizes the metadata
 * declares. The archive is then read a second time to extract page and signature files into a
 * fresh temp folder. Signatures, folders and then documents are created from those files, each
 * stage reporting progress over its own slice of 0 to 1. The temp folder is deleted whether the
 * restore succeeds or fails.
 */
package app.backup.restore

import android.app.Application
import android.net.Uri
import android.os.StatFs
import app.async2.ResultErr
import app.backup2.BackupDocumentPage
import app.backup2.BackupFolder
import app.backup2.BackupImageProcessor
import app.backup2.BackupMetadata
import app.backup2.XorInputStream
import app.image.ImageStore
import app.image.Rotation
import logging.AppLog
import logging.AdLoggerFactory
import app.document.ui.FolderRepository
import app.document.ui.PageOrientation
import app.security.HashUtils
import app.signature.SignatureRepository
import app.signature.SignatureStore
import app.signature.UserSignature
import app.storage.StorageHelper
import app.util4.LoadFailure
import app.util4.DatabaseError
import app.util4.ImageFailure
import app.util4.NotEnoughSpace
import app.util4.InvalidBackupFileError
import app.util4.StepInterpolator
import app.util4.UnsupportedBackupVersionError
import app.workbench.BitmapCache
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.ocr.OcrData
import com.dranovel.docscanner.domain.ocr.OcrTextBlock
import com.dranovel.docscanner.domain.ocr.OcrTextElement
import com.dranovel.docscanner.domain.ocr.OcrTextLine
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.domain.shared.DomainErrorException
import imagefilter.FilterMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.threeten.bp.Instant
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The repositories and stores are used in a fixed order by invoke; none of the private steps are
 * meant to be called on their own.
 */
class RestoreDataUseCase(
    private val context: Application,
    private val folderRepository: FolderRepository,
    private val documentRepository: DocumentRepository,
    private val userSignatureRepository: SignatureRepository,
    private val imageStore: ImageStore,
    private val signatureImageStore: SignatureStore,
    private val backupImageProcessor: BackupImageProcessor,
) {

    private val storageHelper = StorageHelper(context)

    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val logger = AdLoggerFactory.create(AppLog, "RestoreDataUseCase")

    private val contentResolver by lazy {
        context.contentResolver
    }

    /**
     * Keys in the metadata JSON with no matching property are skipped instead of failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The serial name is fixed, so the serialized form does not depend on this class's package or
     * name.
     */
    @Serializable
    @SerialName("com.dranovel.docscanner.domain.backup.usecases.RestoreDataUseCase.RestoreResult")
    data class RestoreResult(
        val documentCount: Int,
        val folderCount: Int,
        val signatureCount: Int,
        val errorMessageResId: Int?,
    )

    /**
     * Progress runs 0.1 after the space check, 0.1–0.3 for file extraction, 0.3–0.4 signatures,
     * 0.4–0.6 folders and 0.6–1.0 documents. On success errorMessageResId is always null; failures
     * leave as thrown exceptions.
     */
    suspend operator fun invoke(uri: Uri, progress: ((Float) -> Unit)?): RestoreResult {
        // メタデータを読み取る
        val backup = readBackupMetadata(uri)
        val metadata = backup.backupMetadata

        // 空き容量チェック
        val storageStats = StatFs(context.filesDir.absolutePath)
        /**
         * Space needed is every page's original plus final size, plus every signature's size, plus
         * a 20,000,000 byte margin. For example, two pages of 1,000,000 + 500,000 bytes and one
         * 100,000 byte signature need 23,100,000 available bytes.
         */
        val availableBytes = storageStats.availableBytes
        var estimatedDocumentBytes: Long = 0
        metadata.documents.forEach { document ->
            var sum: Long = 0
            document.pages.forEach { page ->
                sum += page.originalFileSize + page.finalFileSize
            }
            estimatedDocumentBytes += sum
        }
        var estimatedSignatureBytes: Long = 0
        metadata.signatures?.forEach { signature ->
            estimatedSignatureBytes += signature.fileSize
        }
        if (availableBytes < (estimatedDocumentBytes + estimatedSignatureBytes + 20_000_000L)) {
            throw DomainErrorException(NotEnoughSpace)
        }

        /**
         * The check above runs before any temp folder or database row exists, so failing it leaves
         * nothing to clean up.
         */
        progress?.invoke(0.1f)

        /**
         * Declared outside try so finally can delete it; it stays null only if building the path
         * throws.
         */
        var tempDir: File? = null
        try {
            // tempフォルダ
            tempDir = File(storageHelper.tempRoot.value, "restore_" + UUID.randomUUID().toString())
            tempDir.mkdirs()

            // ファイルを保存
            restoreDocumentFiles(
                uri,
                backup,
                tempDir,
                StepInterpolator(
                    startValue = 0.1f,
                    endValue = 0.3f,
                    steps = metadata.documents.sumOf { it.pages.size } +
                            (metadata.signatures?.size ?: 0),
                    listener = progress
                )
            )

            // サインを復元
            val signatureCount = restoreSignatures(
                metadata, tempDir, StepInterpolator(
                    startValue = 0.3f,
                    endValue = 0.4f,
                    steps = metadata.signatures?.size ?: 0,
                    listener = progress
                )
            )

            // フォルダを復元
            val folderIds = createFolders(
                metadata, StepInterpolator(
                    startValue = 0.4f,
                    endValue = 0.6f,
                    steps = metadata.folders.size,
                    listener = progress
                )
            )

            // ドキュメントとページを復元
            val documentCount = createDocuments(
                metadata, tempDir, folderIds, StepInterpolator(
                    startValue = 0.6f,
                    endValue = 1.0f,
                    steps = metadata.documents.size,
                    listener = progress
                )
            )

            // folderCount is the number of folders actually created, the size of the id map, not
            // the number listed in the metadata.
            return RestoreResult(
                documentCount,
                folderIds.size,
                signatureCount,
                errorMessageResId = null
            )
        } catch (e: Throwable) {
            // The error is logged and rethrown unchanged, so callers still see the
            // DomainErrorException code.
            logger.error(e, "Failed to restore data")
            throw e
        } finally {
            // 一時フォルダを消す
            logger.log("delete temp folder")
            // Runs on success and failure alike, removing any extracted page or signature files
            // that were not already deleted.
            if (tempDir != null) {
                tempDir.deleteRecursively()
            }
        }
    }

    /**
     * hash is both the integrity value of the metadata JSON and the key for reading signature
     * entries.
     */
    internal data class BackupMetadataWithHash(
        val backupMetadata: BackupMetadata,
        val hash: String,
    )

    /**
     * Opens the zip, reads only the "_metadata" and "_hash" entries, verifies one against the
     * other and decodes the JSON. A null stream gives LoadFailure; a missing entry, hash mismatch,
     * or a backup with neither documents nor folders gives InvalidBackupFileError; a version
     * outside 1..2 gives UnsupportedBackupVersionError.
     */
    internal suspend fun readBackupMetadata(uri: Uri): BackupMetadataWithHash {
        val backup =
            contentResolver.openInputStream(uri)?.let { stream ->
                ZipInputStream(stream).use { zipStream ->
                    var metadataJson: String? = null
                    var hash: String? = null

                    // readBytes reads only to the end of the current entry. If an entry name
                    // repeats before both are found, the later copy replaces the earlier one.
                    var entry = zipStream.nextEntry
                    while (entry != null) {
                        val fileName = entry.name
                        when (fileName) {
                            "_metadata" -> {
                                metadataJson =
                                    zipStream.readBytes().toString(Charsets.UTF_8)
                            }
                            "_hash" -> {
                                hash = zipStream.readBytes().toString(Charsets.UTF_8)
                            }
                        }
                        // Stops as soon as both are found, so entry stays non-null and the
                        // remaining page files are never read here.
                        if (metadataJson != null && hash != null) {
                            break
                        }
                        entry = zipStream.nextEntry
                        yield()
                    }
                    // entry is null only when the zip ran out before both entries were found.
                    if (entry == null || metadataJson == null || hash == null) {
                        throw DomainErrorException(InvalidBackupFileError)
                    }

                    // The hash is computed over the JSON text exactly as stored and compared as a
                    // string with the "_hash" entry.
                    val computedHash = HashUtils.computeHash(metadataJson)
                    if (computedHash != hash) {
                        throw DomainErrorException(InvalidBackupFileError)
                    }

                    BackupMetadataWithHash(
                        json.decodeFromString(BackupMetadata.serializer(), metadataJson),
                        computedHash
                    )
                }
            } ?: throw DomainErrorException(LoadFailure)

        // バージョン確認
        if ((backup.backupMetadata.version > 2) || (backup.backupMetadata.version <= 0)) {
            // Reached for any version above 2 or at or below 0, so only versions 1 and 2 are
            // accepted.
            throw DomainErrorException(UnsupportedBackupVersionError)
        }

        // ドキュメントとフォルダの1つはある必要あり
        if (backup.backupMetadata.documents.isEmpty() && backup.backupMetadata.folders.isEmpty()) {
            // A backup holding only signatures is rejected here.
            throw DomainErrorException(InvalidBackupFileError)
        }

        return backup
    }

    /**
     * Opens the backup a second time and writes each page entry ("<pageId>.j") and signature entry
     * ("<signatureId>.sig") into dir. Each written size is checked against the metadata, and
     * progress advances once per accepted file.
     */
    private suspend fun restoreDocumentFiles(
        uri: Uri,
        backup: BackupMetadataWithHash,
        dir: File,
        stepInterpolator: StepInterpolator,
    ) {
        val metadata = backup.backupMetadata
        // The signature entries are read through XorInputStream keyed with these bytes, so the
        // metadata hash must be the one read from this same archive.
        val signKey = backup.hash.toByteArray(Charsets.UTF_8)

        // Keyed by page id across all documents; if an id repeats, the last page wins.
        val pagesMap = metadata.documents.flatMap { it.pages }.associateBy { it.id }
        val signaturesMap = metadata.signatures?.associateBy { it.id } ?: emptyMap()

        // zipを走査
        val stream = contentResolver.openInputStream(uri)
            ?: throw DomainErrorException(LoadFailure)
        ZipInputStream(stream).use { zipStream ->
            var zipEntry = zipStream.nextEntry
            // yield at the top of each pass lets cancellation stop extraction between entries.
            while (zipEntry != null) {
                // キャンセル
                yield()

                val fileName = zipEntry.name
                // Entries matching no branch, such as other suffixes, are skipped without
                // advancing progress.
                when {
                    fileName == "_metadata" ||
                            fileName == "_hash" -> {
                        // skip
                    }
                    fileName.endsWith(".j") -> {
                        // For "12.j" this gives 12; a name whose prefix is not an integer yields
                        // null and the entry is ignored.
                        val pageId = fileName.substringBefore(".", fileName).toIntOrNull()
                        if (pageId != null) {
                            // A numeric page file with no page in the metadata makes the whole
                            // backup invalid.
                            val page = pagesMap[pageId]
                                ?: throw DomainErrorException(InvalidBackupFileError)
                            val targetFile = entryTargetFile(dir, fileName)
                            val fileBytes = FileOutputStream(targetFile).use { outputStream ->
                                zipStream.copyTo(outputStream)
                            }
                            // copyTo returns the bytes written, which must equal the page's
                            // originalFileSize exactly.
                            if (fileBytes != page.originalFileSize) {
                                throw DomainErrorException(InvalidBackupFileError)
                            }
                            stepInterpolator.advance()
                        }
                    }
                    // Signature ids are strings, so any prefix before the first dot is looked up.
                    fileName.endsWith(".sig") -> {
                        val targetFile = entryTargetFile(dir, fileName)
                        val signatureId = fileName.substringBefore(".", fileName)
                        val signature = signaturesMap[signatureId]
                            ?: throw DomainErrorException(InvalidBackupFileError)
                        val fileBytes = FileOutputStream(targetFile).use { outputStream ->
                            XorInputStream(zipStream, signKey).copyTo(outputStream)
                        }
                        // The size compared is the byte count written by the XorInputStream copy
                        // into the temp file.
                        if (fileBytes != signature.fileSize) {
                            throw DomainErrorException(InvalidBackupFileError)
                        }
                        stepInterpolator.advance()
                    }
                }
                zipEntry = zipStream.nextEntry
            }
        }
    }

    /**
     * Rejects names whose canonical path is dir itself or lies outside it. For dir /t/restore_x,
     * "../a.j" resolves to /t/a.j, which does not start with the base path, so
     * InvalidBackupFileError is thrown.
     */
    private fun entryTargetFile(dir: File, fileName: String): File {
        val targetFile = storageHelper.childFile(dir, fileName)
        val basePath = dir.canonicalFile.toPath()
        val targetPath = targetFile.canonicalFile.toPath()
        if (targetPath == basePath || !targetPath.startsWith(basePath)) {
            throw DomainErrorException(InvalidBackupFileError)
        }
        return targetFile
    }

    /**
     * Creates each backup document as a pending document, restores its pages from dir, then
     * finishes it, and returns how many were finished. Folder ids are mapped through folderIds
     * from createFolders, so it must run after that.
     */
    private suspend fun createDocuments(
        metadata: BackupMetadata,
        dir: File,
        folderIds: Map<Int, Long>,
        stepInterpolator: StepInterpolator,
    ): Int {
        var documentCount = 0
        // Holds the id of the document in progress so that only it is deleted on failure;
        // documents already finished stay.
        var createdDocumentId: Long? = null
        // One cache is shared by all pages of all documents and is emptied in finally.
        val bitmapCache = BitmapCache()

        try {
            for (backupDocument in metadata.documents) {
                // 最新のフォルダ番号に置き換える
                val folderId =
                    if (backupDocument.parentFolderId != null) {
                        // A parent id missing from the map also gives null here.
                        folderIds[backupDocument.parentFolderId]
                    } else {
                        null
                    }
                // An orientation code with no matching entry makes !! throw, which aborts and
                // triggers the rollback below.
                val pageOrientation =
                    PageOrientation.values().firstOrNull { it.code == backupDocument.pageOrientation }!!

                // ドキュメントを追加
                val documentProperty =
                    Document.Property(
                        title = backupDocument.title,
                        pageWidth_mm = backupDocument.pageWidthMm,
                        pageHeight_mm = backupDocument.pageHeightMm,
                        pageOrientation = pageOrientation,
                    )
                val result =
                    documentRepository.createPendingDocument(
                        folderId = folderId,
                        property = documentProperty,
                        createdAt = Instant.ofEpochMilli(backupDocument.createdAt),
                        updatedAt = Instant.ofEpochMilli(backupDocument.updatedAt),
                    )
                // Any repository error is reported as DatabaseError, dropping the original error.
                if (result is ResultErr) {
                    throw DomainErrorException(DatabaseError)
                }
                val document = result()!!
                // Set right after creation so that any later failure, including during page
                // restore, deletes this document.
                createdDocumentId = document.id

                // ドキュメントに紐づくファイルを削除しておく
                val purgeResult = imageStore.purge(owner = document.id)
                // Image files already stored under this document id are removed before new pages
                // are written to it.
                if (purgeResult is ResultErr) {
                    throw DomainErrorException(ImageFailure)
                }

                logger.log("Created pending document: ${document.id}")

                // バックアップ対象ファイルコピー & ページ情報作成
                val pageParams =
                    backupDocument.pages.sortedBy { it.order }.map { page ->
                        restorePage(
                            page = page,
                            dir = dir,
                            documentId = document.id,
                            bitmapCache = bitmapCache
                        )
                    }

                // ページ追加
                val r =
                    documentRepository
                        .finishCreateDocument(
                            documentId = document.id,
                            pages = pageParams,
                            timestamp = Instant.ofEpochMilli(backupDocument.updatedAt),
                        )
                if (r is ResultErr) {
                    throw DomainErrorException(DatabaseError)
                }
                logger.log("Finished to create document: ${document.id}")
                // Cleared once the document is finished, so a failure on a later document does not
                // delete this one.
                createdDocumentId = null
                documentCount++

                stepInterpolator.advance()
            }
        } catch (e: Throwable) {
            val docId = createdDocumentId
            if (docId != null) {
                logger.log("Rollback: delete document: id: $docId")
                // NonCancellable lets the delete finish even when the failure was caused by
                // cancellation.
                withContext(NonCancellable) {
                    // 失敗したドキュメントは消す
                    documentRepository.deleteDocument(docId)
                }
                logger.log("Rollback: deleted document: id: $docId")
            }
            throw e
        } finally {
            bitmapCache.cache.evictAll()
        }

        return documentCount
    }

    // 親フォルダの後に子フォルダが続く順で並べる
    object FolderTreeFlattener {
        /**
         * Appends folder and then, depth first, each of its children in their input order. For
         * folders 1 (root), 2 (parent 1), 3 (parent 2) and 4 (root) the result is 1, 2, 3, 4, so
         * each parent comes before its children.
         */
        fun addWithChildren(
            folders: ArrayList<BackupFolder>,
            folderMap: LinkedHashMap<Int?, MutableList<BackupFolder>>,
            folder: BackupFolder,
        ) {
            folders.add(folder)
            val children = folderMap[folder.id]
            if (children != null) {
                for (child in children) {
                    addWithChildren(folders, folderMap, child)
                }
            }
        }
    }

    /**
     * Groups folders by parent id, flattens them from the roots so parents come first, and creates
     * each folder with its new parent id. It returns a map from backup folder id to new folder id.
     * Folders not reachable from a null-parent root are never created.
     */
    private suspend fun createFolders(metadata: BackupMetadata, stepInterpolator: StepInterpolator): Map<Int, Long> {
        val folderMap = LinkedHashMap<Int?, MutableList<BackupFolder>>()
        for (folder in metadata.folders) {
            folderMap.getOrPut(key = folder.parentId) { mutableListOf() }.add(folder)
        }
        val orderedFolders = ArrayList<BackupFolder>()
        folderMap[null]?.let { rootNodes ->
            for (rootNode in rootNodes) {
                FolderTreeFlattener.addWithChildren(
                    folders = orderedFolders,
                    folderMap = folderMap,
                    folder = rootNode
                )
            }
        }

        // Filled in creation order; because parents come first, a child's parent id is already
        // present when the child is looked up.
        val folderIdMap = LinkedHashMap<Int, Long>()
        for (backupFolder in orderedFolders) {
            // 最新のフォルダ番号に置き換える
            val folderId =
                if (backupFolder.parentId != null) {
                    folderIdMap[backupFolder.parentId]
                } else {
                    null
                }
            val result =
                folderRepository.createFolder(
                    parentId = folderId,
                    name = backupFolder.name,
                    allowRenaming = false,
                    createdAt = Instant.ofEpochMilli(backupFolder.createdAt),
                    updatedAt = Instant.ofEpochMilli(backupFolder.updatedAt)
                )
            // The repository's own error is kept when present; otherwise DatabaseError is thrown.
            if (result is ResultErr) {
                throw DomainErrorException(result.error ?: DatabaseError)
            }
            val folder = result()!!
            folderIdMap[backupFolder.id] = folder.folderId
            stepInterpolator.advance()
        }
        return folderIdMap
    }

    /**
     * Moves each signature file from dir into the signature store and inserts its record. A
     * signature already present and not soft-deleted is counted and skipped, and its temp file is
     * left for the temp-folder cleanup. The count includes skipped signatures.
     */
    private suspend fun restoreSignatures(
        metadata: BackupMetadata,
        dir: File,
        stepInterpolator: StepInterpolator,
    ): Int {
        var count = 0

        try {
            // A backup without a signatures list restores none and returns 0.
            val backupSignatures = metadata.signatures ?: return count
            for (backupSignature in backupSignatures) {
                // すでに存在していて、削除フラグが立っていない場合
                val existingItem = userSignatureRepository.findSignature(backupSignature.id)()
                // A soft-deleted existing signature is treated like a missing one and gets both
                // the file and the record.
                if (existingItem != null && !existingItem.softDeleted) {
                    logger.log("Signature already exists in the visible state: ${backupSignature.id}")
                    count++
                    stepInterpolator.advance()
                    yield()
                } else {
                    // ファイルを一時フォルダから移動
                    val srcFile =
                        entryTargetFile(
                            dir,
                            backupSignature.id + ".sig"
                        )
                    val dstFile = signatureImageStore.getImageFile(backupSignature.id)
                    // The decoded temp file is copied into the signature store's image file
                    // (its folder made first: a device with no saved signature has none yet)
                    // and then deleted.
                    dstFile.parentFile?.mkdirs()
                    FileOutputStream(dstFile).use {
                        FileInputStream(srcFile).use { it2 -> it2.copyTo(it) }
                    }
                    // The temp file is deleted only after the copy into the store completes.
                    srcFile.delete()

                    // signature情報を追加
                    val r =
                        userSignatureRepository.insertSignature(
                            signature =
                                UserSignature(
                                    id = backupSignature.id,
                                    imageType = backupSignature.imageType,
                                    imageWidth = backupSignature.imageWidth,
                                    imageHeight = backupSignature.imageHeight,
                                    softDeleted = backupSignature.softDeleted,
                                    createdAt = Instant.ofEpochMilli(backupSignature.createdAt),
                                    updatedAt = Instant.ofEpochMilli(backupSignature.updatedAt),
                                ),
                        )
                    // Files already copied for earlier signatures stay in the store when this
                    // throws.
                    if (r is ResultErr) {
                        throw DomainErrorException(r.error ?: DatabaseError)
                    }
                    count++
                    stepInterpolator.advance()
                    yield()
                }
            }
        } catch (e: Throwable) {
            logger.log(e, "Failed to restore signatures")
            throw e
        }

        return count
    }

    /**
     * Stores the page's original image, builds the final image from it with crop, filter and
     * signature objects, stores that, and returns the page input. The temp original is deleted
     * once the final image has been saved.
     */
    private suspend fun restorePage(
        page: BackupDocumentPage,
        dir: File,
        documentId: Long,
        bitmapCache: BitmapCache,
    ): DocumentRepository.PageInput {
        val originalFile = storageHelper.childFile(dir, "${page.id}.j")

        // オリジナル画像を保存
        val originalUri =
            imageStore.putImage(documentId, "org") { outputStream ->
                FileInputStream(originalFile).use { it.copyTo(outputStream) } >= 0
            }
        if (originalUri is ResultErr) {
            throw DomainErrorException(ImageFailure)
        }

        // ファイル生成に必要な情報を揃える
        val cropPoints =
            CropPoints(
                tl = page.cropPoints.topLeft,
                tr = page.cropPoints.topRight,
                bl = page.cropPoints.bottomLeft,
                br = page.cropPoints.bottomRight,
            )
        val autoCropPoints = page.autoCropPoints?.let {
            CropPoints(
                tl = it.topLeft,
                tr = it.topRight,
                bl = it.bottomLeft,
                br = it.bottomRight,
            )
        }
        // A filter type with no matching FilterMode makes !! throw.
        val imageFilter = FilterMode.values().firstOrNull { it.value == page.imageFilterType }!!
        val postProcessingAttr = PostProcessingAttr(
            imageFilterType = imageFilter,
            brightness = page.brightness,
            contrast = page.contrast,
            sharpness = page.sharpness,
        )
        // A page without signature objects gets an empty list rather than null.
        val signatureObjects = page.signObjects?.map {
            SignatureObject(
                id = it.id,
                signatureId = it.signatureId,
                imageWidth = it.imageWidth,
                imageHeight = it.imageHeight,
                x = it.x,
                y = it.y,
                scale = it.scale,
                rotationDegrees = it.rotationDegrees,
            )
        } ?: emptyList()

        val finalImage = backupImageProcessor.makeFinalImage(
            file = originalFile,
            points = cropPoints,
            attr = postProcessingAttr,
            signatures = signatureObjects,
            cache = bitmapCache
        )

        // 最終画像を保存
        val finalUri = imageStore.saveBitmap(documentId, finalImage, "final")

        // オリジナルファイルが不要になったので消す
        originalFile.delete()

        if (finalUri is ResultErr) {
            throw DomainErrorException(ImageFailure)
        }

        val orientation =
            when (page.rotation) {
                0 -> Rotation.R0
                90 -> Rotation.R90
                180 -> Rotation.R180
                270 -> Rotation.R270
                else -> null
            }!!

        // Both results were checked against ResultErr above, so their values are read through
        // invoke and asserted non-null.
        val originalUri2: String = originalUri()!!
        val finalUri2: String = finalUri()!!

        val property =
            DocumentPage.Property(
                title = page.title,
                memo = page.memo,
                cropPoints = cropPoints,
                autoCropPoints = autoCropPoints,
                rotation = orientation,
                postProcessingAttr = postProcessingAttr,
                originalImageId = originalUri2,
                finalImageId = finalUri2,
            )

        val ocrData =
            page.ocrData?.let {
                OcrData(
                    1,
                    it.blocks.map { block ->
                        OcrTextBlock(
                            lines = block.elements.map { line ->
                                OcrTextLine(
                                    text = line.text,
                                    elements = line.elements.map { element ->
                                        OcrTextElement(
                                            text = element.text,
                                            angle = element.angle,
                                            shape = element.shape.toOcrShape()
                                        )
                                    },
                                    angle = line.angle,
                                    shape = line.shape.toOcrShape(),
                                )
                            },
                            shape = block.shape.toOcrShape()
                        )
                    }
                )
            }

        // The timestamps are the backup's own, so the page keeps its original creation and update
        // times.
        return DocumentRepository.PageInput(
            property = property,
            ocrData = ocrData,
            signatures = signatureObjects,
            createdAt = Instant.ofEpochMilli(page.createdAt),
            updatedAt = Instant.ofEpochMilli(page.updatedAt),
        )
    }
}

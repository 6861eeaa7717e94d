/*
 * Turns a workbench's items into stored document pages. commit chooses, by the workbench's entry
 * kind, whether to create a new document, append pages to an existing one, or edit one page, and
 * it discards the workbench only when that succeeds. buildPages is shared by the create and add
 * paths. For each item it saves the loaded original bitmap, renders a cropped, post-processed and
 * signed final bitmap, saves that too, and collects a PageInput pointing at both paths. Failures
 * come back as ResultErr carrying a ResourceId. createDocument, addPages and editPage's updatePage
 * step also turn any thrown Throwable into UnexpectedError.
 */
package app.workbench2

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.di.ScanSettingsStore
import app.document.ui.ImageProcessor
import app.image.ImageStore
import app.image.UriLoader
import app.util4.ImageFailure as CropImageError
import app.util4.UpdateFailure as DatabaseError
import app.util4.ImageLoadFailed as ImageLoadError
import app.util4.SaveImageError as ImageSaveError
import app.util4.PageNotFound as MissingPageError
import app.util4.NotFoundError
import app.util4.ResourceId
import app.util4.WriteFailure as StorageError
import app.util4.UnexpectedError
import app.document.ui.cropImage
import app.document.ui.drawSignatures
import app.document.ui.postProcess
import app.workbench.BitmapCache
import app.workbench.DocumentEvent
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchItem
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import logging.AppLog

class DocumentConverters(
    val appSettings: ScanSettingsStore,
    val documentRepository: DocumentRepository,
    val imageStore: ImageStore,
    val imageLoader: UriLoader,
    val imageProcessor: ImageProcessor,
    val workbenchItemImageUseCase: WorkbenchItemImageUseCase,
    val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
) {
    /**
     * Returns one PageInput per item, in the same order as activeItems. An empty list yields an
     * empty result and never calls progressCallback. The first failing item stops the loop, and
     * the images already saved for this call are removed.
     */
    suspend fun buildPages(
        documentId: Long,
        activeItems: List<WorkbenchItem>,
        progressCallback: (Float) -> Unit,
    ): Outcome<List<DocumentRepository.PageInput>, ResourceId> {
        val pageDatas = ArrayList<DocumentRepository.PageInput>(activeItems.size)
        // Each item saves two images, the original and the final, so the capacity is twice the
        // item count.
        val savedImagePaths = ArrayList<String>(activeItems.size * 2)
        // Called before every error return once an image has been saved: each path saved so far is
        // deleted from imageStore under this document id.
        suspend fun deleteSavedImages() {
            for (path in savedImagePaths) {
                imageStore.deleteImage(documentId, path)
            }
        }
        val bitmapCache = BitmapCache()
        for (index in activeItems.indices) {
            val item = activeItems[index]
            // The original is loaded with a 3072 argument, while the cropped image below is loaded
            // with null. A null bitmap aborts the whole build with ImageLoadError.
            val originalBitmap =
                imageLoader.loadBitmap(item.originalImageUri, 3072)
                    .invoke() ?: run {
                        deleteSavedImages()
                        return ResultErr(ImageLoadError)
                    }
            // Both saveBitmap calls map errors the same way: a StorageError stays a StorageError,
            // and any other error becomes ImageSaveError.
            when (val result = imageStore.saveBitmap(documentId, originalBitmap, "org")) {
                is ResultErr -> {
                    deleteSavedImages()
                    return when (result.error) {
                        is StorageError -> ResultErr(StorageError)
                        else -> ResultErr(ImageSaveError)
                    }
                }

                is ResultOk -> {
                    // This path is added to the rollback list and is later recorded as the page's
                    // originalImageId.
                    val path = result.invoke()!!
                    savedImagePaths.add(path)

                    val croppedImageHandle =
                        workbenchItemImageUseCase.getCroppedImage(false, item, null).invoke()
                            ?: run {
                                deleteSavedImages()
                                return ResultErr(CropImageError)
                            }

                    // use closes the cropped-image handle after loading, whether or not loading
                    // produced a bitmap.
                    val rawBitmap =
                        croppedImageHandle.use {
                            imageLoader.loadBitmap(it.uri, null).invoke()
                        } ?: run {
                            deleteSavedImages()
                            return ResultErr(ImageLoadError)
                        }

                    // Post-processing runs on the cropped bitmap first, and signatures are drawn
                    // afterwards on the processed result.
                    val processedBitmap =
                        imageProcessor.postProcess(rawBitmap, item.postProcessingAttr.value)
                    val finalBitmap =
                        imageProcessor.drawSignatures(
                            item.signatureObjects.value,
                            processedBitmap,
                            bitmapCache,
                        )

                    when (
                        val result =
                            imageStore.saveBitmap(documentId, finalBitmap, "final")
                    ) {
                        is ResultErr -> {
                            deleteSavedImages()
                            return when (result.error) {
                                is StorageError -> ResultErr(StorageError)
                                else -> ResultErr(ImageSaveError)
                            }
                        }

                        is ResultOk -> {
                            val imagePath = result.invoke()!!
                            savedImagePaths.add(imagePath)
                            // Progress is reported only after an item's final image is saved. For
                            // the third of four items it reports (2 + 1) / 4 = 0.75, and the last
                            // item always reports 1.0.
                            progressCallback((index + 1f) / activeItems.size)

                            // The title and memo start empty. The two image ids are the paths
                            // returned by the "org" and "final" saves of this iteration.
                            val pageProperty =
                                DocumentPage.Property(
                                    title = "",
                                    memo = "",
                                    cropPoints = item.cropPoints.value,
                                    autoCropPoints = item.autoCropPoints,
                                    rotation = item.rotation.value,
                                    postProcessingAttr = item.postProcessingAttr.value,
                                    originalImageId = path,
                                    finalImageId = imagePath,
                                )
                            val pageData =
                                DocumentRepository.PageInput(
                                    pageProperty,
                                    null,
                                    item.signatureObjects.value,
                                    null,
                                    null,
                                )
                            pageDatas.add(pageData)
                        }
                    }
                }
            }
        }
        bitmapCache.cache.evictAll()
        return ResultOk(pageDatas)
    }

    /**
     * modelDocumentId is passed to the repository as the folder id of the new pending document.
     */
    suspend fun createDocument(
        modelDocumentId: Long?,
        title: String,
        activeItems: List<WorkbenchItem>,
        progress: (Float) -> Unit,
    ): Outcome<DocumentEvent, ResourceId> {
        try {
            // Page size and orientation are read from settings at creation time and fixed into the
            // document property.
            val pageSize = appSettings.pageSizeSetting.get()
            val sharingOrientation = appSettings.pageOrientationSetting.get()
            val documentProperty =
                Document.Property(
                    title,
                    pageSize.width,
                    pageSize.height,
                    sharingOrientation,
                )
            val insertResult =
                documentRepository.createPendingDocument(
                    folderId = modelDocumentId,
                    property = documentProperty,
                )
            // Any insert error becomes DatabaseError. No cleanup is needed here because no
            // document exists yet.
            if (insertResult is ResultErr) {
                return ResultErr(DatabaseError)
            }
            val document = insertResult.invoke()!!

            val documentId = document.id
            // Purges the new document's image storage before any page is built. On error it keeps
            // StorageError or falls back to ImageSaveError, and it removes the images and the
            // pending record.
            when (val result = imageStore.purge(documentId)) {
                is ResultErr -> {
                    val error = if (result.error is StorageError) StorageError else ImageSaveError
                    imageStore.deleteImages(documentId)
                    documentRepository.deleteDocument(documentId)
                    return ResultErr(error)
                }

                else -> result
            }
            // buildPages has already deleted the images it saved. Deleting here also removes the
            // pending document record, and the build's error is returned unchanged.
            when (val result = buildPages(documentId, activeItems, progress)) {
                is ResultErr -> {
                    imageStore.deleteImages(documentId)
                    documentRepository.deleteDocument(documentId)
                    return ResultErr(result.error)
                }

                is ResultOk -> {
                    // Pages are attached in a single finishCreateDocument call. Success returns
                    // the document the repository hands back, wrapped as DocumentCreated.
                    val replaceResult =
                        documentRepository.finishCreateDocument(
                            documentId = documentId,
                            pages = result.invoke()!!,
                        )
                    if (replaceResult !is ResultErr) {
                        val newDocument = replaceResult.invoke()!!
                        return ResultOk(DocumentEvent.DocumentCreated(newDocument))
                    }
                    // Roll back the partially created document
                    imageStore.deleteImages(documentId)
                    documentRepository.deleteDocument(documentId)
                    return ResultErr(DatabaseError)
                }
            }
        } catch (e: Throwable) {
            AppLog.e(e, "Failed to commit workbench to create document")
            return ResultErr(UnexpectedError)
        }
    }

    /**
     * Appends the built pages to an existing document without creating or rolling back a document
     * record. Errors from buildPages pass through unchanged.
     */
    suspend fun addPages(
        documentId: Long,
        activeItems: List<WorkbenchItem>,
        progress: (Float) -> Unit,
    ): Outcome<DocumentEvent, ResourceId> {
        try {
            when (val result = buildPages(documentId, activeItems, progress)) {
                is ResultErr -> return ResultErr(result.error)
                else -> {
                    documentRepository.addPages(documentId, pages = result.invoke()!!)
                    // The document is reloaded after adding, so PagesAdded carries the
                    // repository's current state. A failed reload becomes NotFoundError.
                    val documentResult = documentRepository.getDocument(documentId)
                    if (documentResult is ResultErr) {
                        return ResultErr(NotFoundError)
                    }
                    val document = documentResult.invoke()!!
                    return ResultOk(DocumentEvent.PagesAdded(document))
                }
            }
        } catch (e: Throwable) {
            AppLog.e(e, "Failed to commit workbench to add pages")
            return ResultErr(UnexpectedError)
        }
    }

    /**
     * Edits a single page. Only the first item is used and any others are ignored, and an empty
     * list gives MissingPageError. The page and its signatures are looked up by documentId alone.
     */
    suspend fun editPage(
        documentId: Long,
        activeItems: List<WorkbenchItem>,
    ): Outcome<DocumentEvent, ResourceId> {
        val item = activeItems.firstOrNull() ?:
            return ResultErr(MissingPageError)
        val page = documentRepository.getPage(
            documentId,
        ).invoke() ?: return ResultErr(MissingPageError)
        val pageProperty = page.property

        // Missing signatures count as an empty list, so a page with none and an item with none
        // compare as unchanged.
        val prevSignatures =
            documentRepository.getPageSignatures(documentId).invoke() ?: emptyList()

        val cropPoints = item.cropPoints.value
        val autoCropPoints = item.autoCropPoints
        val postProcessingAttr = item.postProcessingAttr.value
        val rotation = item.rotation.value

        val newProperty =
            pageProperty.copy(
                cropPoints = cropPoints,
                autoCropPoints = autoCropPoints,
                postProcessingAttr = postProcessingAttr,
                rotation = rotation,
            )

        val currSignatures = item.signatureObjects.value

        // The image is rebuilt only when crop points, auto crop points, post-processing or
        // signatures differ. Rotation alone never triggers a rebuild. For example, if only
        // rotation changed, no bitmap is rendered, but newProperty still stores the new rotation.
        val regenerateImage =
            item.cropPoints.value != pageProperty.cropPoints ||
                    autoCropPoints != pageProperty.autoCropPoints ||
                    item.postProcessingAttr.value != pageProperty.postProcessingAttr ||
                    currSignatures != prevSignatures

        // Signatures are written before any image work. If a later step fails, the stored
        // signatures already hold the new values.
        if (currSignatures != prevSignatures) {
            if (documentRepository.updatePageSignatures(documentId, currSignatures) is ResultErr) {
                return ResultErr(DatabaseError)
            }
        }

        if (regenerateImage) {
            val croppedBitmapHandle =
                workbenchItemImageUseCase.getCroppedImage(false, item, null)
                    .invoke()
                    ?: return ResultErr(CropImageError)

            val bitmap =
                croppedBitmapHandle.use {
                    imageLoader.loadBitmap(it.uri, null).invoke()
                } ?: return ResultErr(ImageLoadError)

            val processedBitmap =
                imageProcessor.postProcess(bitmap, item.postProcessingAttr.value)
            // A fresh cache serves this one page and is emptied right after the signatures are
            // drawn.
            val bitmapCache = BitmapCache()
            val bitmapHandle =
                imageProcessor.drawSignatures(
                    currSignatures,
                    processedBitmap,
                    bitmapCache,
                )
            bitmapCache.cache.evictAll()

            // The new bitmap replaces the image at the page's existing finalImageId, so that id
            // stays the same in newProperty. The bitmap is recycled whether or not the update
            // succeeded.
            val exportResult = imageStore.updateImage(page.documentId, pageProperty.finalImageId, bitmapHandle)
            bitmapHandle.recycle()
            if (exportResult is ResultErr) {
                return ResultErr(ImageSaveError)
            }
        }

        // Only updatePage is guarded here. An exception from the earlier repository, image or
        // loader calls in editPage propagates to the caller.
        try {
            if (documentRepository.updatePage(documentId, newProperty) is ResultErr) {
                return ResultErr(DatabaseError)
            }
        } catch (e: Throwable) {
            AppLog.e(e, "Failed to commit workbench to edit page")
            return ResultErr(UnexpectedError)
        }

        // The page is read again so that PageEdited carries the stored version after the update.
        val editedPage =
            documentRepository.getPage(documentId)
                .invoke()
                ?: return ResultErr(NotFoundError)
        return ResultOk(DocumentEvent.PageEdited(editedPage))
    }

    /**
     * Dispatches on the workbench mode, and each branch reads the current items from itemsState. A
     * TitledEntry's id is used as the folder for a new document, while FolderEntry and
     * DocumentEntry ids are treated as document ids.
     */
    suspend fun commit(
        workbench: Workbench,
        progress: (Float) -> Unit
    ): Outcome<DocumentEvent, ResourceId> {
        val result =
            when (val mode = workbench.mode) {
                is WorkbenchEntry.TitledEntry ->
                    createDocument(mode.id, mode.title.value, workbench.itemsState.value, progress)

                is WorkbenchEntry.FolderEntry ->
                    addPages(mode.id, workbench.itemsState.value, progress)

                is WorkbenchEntry.DocumentEntry ->
                    editPage(mode.id, workbench.itemsState.value)
            }

        // The workbench is discarded only on success. On any error it is left in place, and the
        // error is returned as is.
        if (result is ResultOk) {
            deleteWorkbenchUseCase.discard(workbench.id)
        }
        return result
    }
}

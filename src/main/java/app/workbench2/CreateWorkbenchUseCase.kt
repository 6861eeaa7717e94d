/*
 * Builds a new workbench for one of three flows and registers it in the workbench store: adding
 * pages to an existing document, starting a fresh titled entry, or editing one existing page. Each
 * workbench gets a freshly generated random key as its id. The add-pages and edit-page flows read
 * from the document repository. They return a ResourceId error when the document, page or tags
 * can't be loaded, and register nothing in that case.
 */
package app.workbench2

import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.image.ImageStore
import app.common.generateRandomKey
import app.document.ui.TextProvider
import app.util4.DocumentNotFound
import app.util4.PageNotFound
import app.util4.ResourceId
import app.util4.PageLimitReachedError
import app.util4.TagLoadFailedError
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchItem
import app.workbench.WorkbenchStore
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.scanner.CropPoints
import org.threeten.bp.Instant

class CreateWorkbenchUseCase(
    private val workbenchManager: WorkbenchStore,
    private val documentRepository: DocumentRepository,
    private val imageStore: ImageStore,
    private val documentNameGenerator: TextProvider
) {
    suspend fun createWorkbenchForAddPages(documentId: Long): Outcome<Workbench, ResourceId> {
        // The repository result is invoked to get the document, which is null when the id is
        // unknown.
        val document = documentRepository.getDocument(documentId)()

        if (document == null) {
            return ResultErr(DocumentNotFound)
        }

        // A document holds at most 200 pages.
        val numberOfEmptySlots =
            200 - document.pageCount

        if (numberOfEmptySlots <= 0) {
            return ResultErr(PageLimitReachedError)
        }

        // The key is generated only after the checks pass.
        val workbenchId = generateRandomKey()

        WorkbenchEntry.FolderEntry(documentId, numberOfEmptySlots).let { entry ->
            val workbench = Workbench(
                id = workbenchId,
                mode = entry
            )
            // Registering the workbench makes it findable by id through the store, as
            // GetWorkbenchUseCase does.
            workbenchManager.addWorkbench(workbench)
            return ResultOk(workbench)
        }
    }

    /**
     * Always succeeds; pageId may be null.
     */
    fun createWorkbenchForPage(pageId: Long?): ResultOk<Workbench, ResourceId> {
        val workbenchId = generateRandomKey()

        Instant.now().let { now ->
            val entryTitle = documentNameGenerator.getLabel(now)

            // The capacity is fixed at 200, because no existing page count is consulted.
            WorkbenchEntry.TitledEntry(pageId, entryTitle, 200)
                .let { entry ->
                    val workbench = Workbench(
                        id = workbenchId,
                        mode = entry
                    )
                    workbenchManager.addWorkbench(workbench)
                    return ResultOk(workbench)
                }
        }
    }

    suspend fun createWorkbenchForEditPage(documentPageId: Long): Outcome<Workbench, ResourceId> {
        val documentPage = documentRepository.getPage(documentPageId)()

        if (documentPage == null) {
            return ResultErr(PageNotFound)
        }

        val workbenchId = generateRandomKey()

        val entry = WorkbenchEntry.DocumentEntry(documentPageId)

        // The original image file is found from the page's document id and original image id.
        val originalImageFile = imageStore.fileFor(documentPage.documentId, documentPage.property.originalImageId)

        // If loading the signatures fails, TagLoadFailedError is returned before any workbench is
        // built or registered.
        return documentRepository.getPageSignatures(documentPageId).let { tagIdsOutcome ->
            if (tagIdsOutcome is ResultErr) {
                return@let ResultErr(TagLoadFailedError)
            }

            val tagIds = tagIdsOutcome()

            // The only item gets id 0. Missing crop points fall back to CropPoints.default, and a
            // null tag list becomes empty.
            val item = WorkbenchItem(
                workbenchId = workbenchId,
                id = 0,
                originalImageUri = Uri.fromFile(originalImageFile),
                initialCropPoints = documentPage.property.cropPoints ?: CropPoints.default,
                autoCropPoints = documentPage.property.autoCropPoints ?: CropPoints.default,
                initialRotation = documentPage.property.rotation,
                initialPostProcessingAttr = documentPage.property.postProcessingAttr,
                initialSignatureObjects = tagIds ?: emptyList()
            )

            val workbench = Workbench(
                id = workbenchId,
                mode = entry,
                initialItems = listOf(item)
            )

            workbenchManager.addWorkbench(workbench)
            return ResultOk(workbench)
        }
    }
}

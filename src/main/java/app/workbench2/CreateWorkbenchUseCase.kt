package app.workbench2

import E0.h_2
import android.net.Uri
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.image.ImageStore
import app.naming.DocumentNameGenerator
import app.util4.DocumentNotFoundError
import app.util4.DocumentPageNotFoundError
import app.util4.PageLimitReachedError
import app.util4.TagLoadFailedError
import app.workbench.Workbench
import app.workbench.WorkbenchEntry
import app.workbench.WorkbenchItem
import app.workbench.WorkbenchStore
import cd.d_2
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.scanner.CropPoints

/**
 * Each successful factory call registers the new workbench in the store before returning it.
 */
class CreateWorkbenchUseCase(
    private val workbenchManager: WorkbenchStore,
    private val documentRepository: DocumentRepository,
    private val imageStore: ImageStore,
    private val documentNameGenerator: DocumentNameGenerator
) {
    suspend fun createWorkbenchForAddPages(documentId: Long): Outcome<Workbench> {
        val document = documentRepository.getDocument(documentId)()

        // A missing document returns an error and registers no workbench.
        if (document == null) {
            return ResultErr(DocumentNotFoundError)
        }

        // A document holds at most 200 pages.
        val numberOfEmptySlots =
            200 - document.pageCount

        // For example, 185 pages leaves 15 slots. At 200 or more pages the count is zero or
        // negative and no workbench is created.
        if (numberOfEmptySlots <= 0) {
            return ResultErr(PageLimitReachedError)
        }

        val workbenchId = h_2.i()

        // The entry gets the free slot count, while a titled entry gets the full 200.
        WorkbenchEntry.FolderEntry(documentId, numberOfEmptySlots).let { entry ->
            val workbench = Workbench(
                id = workbenchId,
                entry = entry
            )
            workbenchManager.addWorkbench(workbench)
            return ResultOk(workbench)
        }
    }

    /**
     * This call cannot fail, so it returns ResultOk. pageId may be null.
     */
    fun createWorkbenchForPage(pageId: Long?): ResultOk<Workbench> {
        val workbenchId = h_2.i()

        d_2.n().let { now ->
            val entryTitle = documentNameGenerator.getLabel(now)

            WorkbenchEntry.TitledEntry(pageId, entryTitle, 200)
                .let { entry ->
                    val workbench = Workbench(
                        id = workbenchId,
                        entry = entry
                    )
                    workbenchManager.addWorkbench(workbench)
                    return ResultOk(workbench)
                }
        }
    }

    /**
     * Builds a workbench whose only item, with itemId 0, comes from the page's original image and
     * its stored settings.
     */
    suspend fun createWorkbenchForEditPage(documentPageId: Long): Outcome<Workbench> {
        val documentPage = documentRepository.getDocumentPage(documentPageId)()

        if (documentPage == null) {
            return ResultErr(DocumentPageNotFoundError)
        }

        val workbenchId = h_2.i()

        val entry = WorkbenchEntry.DocumentEntry(documentPageId)

        val originalImageFile = imageStore.fileFor(documentPage.documentId, documentPage.property.originalImageId)

        return documentRepository.getPageTagIds(documentPageId).let { tagIdsOutcome ->
            if (tagIdsOutcome is ResultErr) {
                // Any tag loading error becomes TagLoadFailedError, and nothing is registered in
                // the store.
                return@let ResultErr(TagLoadFailedError)
            }

            val tagIds = tagIdsOutcome()

            // Missing crop points fall back to the default, and null tag ids become an empty list.
            val item = WorkbenchItem(
                workbenchId = workbenchId,
                itemId = 0,
                imageUri = Uri.fromFile(originalImageFile),
                cropPoints = documentPage.property.cropPoints ?: CropPoints.createDefault(),
                autoCropPoints = documentPage.property.autoCropPoints,
                rotation = documentPage.property.rotation,
                postProcessingAttr = documentPage.property.postProcessingAttr,
                tagIds = tagIds ?: emptyList()
            )

            val workbench = Workbench(
                id = workbenchId,
                entry = entry,
                items = listOf(item)
            )

            workbenchManager.addWorkbench(workbench)
            return ResultOk(workbench)
        }
    }
}

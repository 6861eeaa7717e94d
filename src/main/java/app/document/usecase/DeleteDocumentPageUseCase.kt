/*
 * Deletes one page of a document: it loads the page and its owning document, then either removes
 * the whole document and its images when this is the only page, or removes just the page row and
 * that page's original and final image files. A failed load returns LoadFailure and a failed row
 * delete returns WriteFailure.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.DocumentRepository
import app.util4.LoadFailure
import app.util4.ResourceId
import app.util4.WriteFailure
import app.image.ImageStore
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk

class DeleteDocumentPageUseCase(
    private val repository: DocumentRepository,
    private val imageStore: ImageStore
) {
    suspend operator fun invoke(pageId: Long): Outcome<DeleteResult, ResourceId> {
        val pageResult = repository.getPage(pageId)
        if (pageResult is ResultErr) return ResultErr(LoadFailure)
        val page = pageResult.invoke()!!
        val documentResult = repository.getDocument(page.documentId)
        if (documentResult is ResultErr) return ResultErr(LoadFailure)
        val document = documentResult.invoke()!!

        // A pageCount of 1 means this page is the last one, so the whole document goes; pageCount
        // 3, for example, takes the else branch.
        if (document.pageCount == 1) {
            if (repository.deleteDocument(document.id) is ResultErr) return ResultErr(WriteFailure)

            // 删除图片文件
            imageStore.deleteImages(document.id)

            return ResultOk(DeleteResult.Deleted(documentId = document.id))
        } else {
            // The page row is deleted before its image files.
            if (repository.deletePage(pageId) is ResultErr) return ResultErr(WriteFailure)
            imageStore.deleteImage(page.documentId, page.property.originalImageId)
            imageStore.deleteImage(page.documentId, page.property.finalImageId)
            return ResultOk(DeleteResult.Missing())
        }
    }

    /**
     * Deleted carries the removed document's id, which tells callers the whole document is gone;
     * Missing reports that only the page was removed.
     */
    sealed class DeleteResult {
        class Deleted(val documentId: Long) : DeleteResult()
        class Missing : DeleteResult()
    }
}

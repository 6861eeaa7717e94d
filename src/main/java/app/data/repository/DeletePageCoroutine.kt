/*
 * Deletes one page and emits its document's state before and after the removal. The page is looked
 * up first to learn which document owns it, and a failed lookup of either the page or the document
 * returns NotFound.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.DocumentRepository

internal suspend fun deletePageCoroutine(
    repository: DocumentRepositoryImpl,
    pageId: Long,
): Outcome<Unit, DocumentRepository.Error> {
    val page = repository.dao.findPage(pageId)
        ?: return ResultErr(DocumentRepository.Error.NotFound)
    val documentId = page.documentId
    // Loaded before deleting, so oldDocument shows the document with the page still present.
    val document = repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.Error.NotFound)
    return try {
        val deleted = repository.dao.deletePage(pageId)
        // A null result from the DAO and any exception both give UnknownError, with no event
        // emitted.
        if (deleted != null) {
            repository.lastUpdateTime = Instant.now()
            repository._changedDocuments.tryEmit(
                DocumentRepository.DocumentChange(
                    oldDocument = document.toDocument(),
                    newDocument = deleted.toDocument(),
                ),
            )
            ResultOk(Unit)
        } else {
            ResultErr(DocumentRepository.Error.UnknownError)
        }
    } catch (e: Throwable) {
        ResultErr(DocumentRepository.Error.UnknownError)
    }
}

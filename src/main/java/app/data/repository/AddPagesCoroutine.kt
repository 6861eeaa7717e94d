/*
 * Adds pages to an existing document. The DAO inserts the pages and returns the new document
 * state, which is emitted together with the old state on the change flow.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.DocumentRepository

internal suspend fun addPagesCoroutine(
    repository: DocumentRepositoryImpl,
    documentId: Long,
    newPages: List<DocumentRepository.PageInput>,
): Outcome<Unit, DocumentRepository.Error> {
    // The document is read first so the event carries its prior state. An unknown id returns
    // NotFound before anything is inserted.
    val document = repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.Error.NotFound)
    val impl = repository.dao.insertPages(documentId, newPages, false, null)
    repository.lastUpdateTime = Instant.now()
    repository._changedDocuments.tryEmit(
        DocumentRepository.DocumentChange(
            oldDocument = document.toDocument(),
            newDocument = impl.toDocument(),
        ),
    )
    return ResultOk(Unit)
}

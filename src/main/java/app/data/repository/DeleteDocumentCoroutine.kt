/*
 * Deletes a document. When the DAO reports at least one removed row, it stamps the update time and
 * emits the document as it was before deletion.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.DocumentRepository

internal suspend fun deleteDocumentCoroutine(
    repository: DocumentRepositoryImpl,
    documentId: Long,
): Outcome<Unit, DocumentRepository.Error> {
    val document = repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.Error.NotFound)
    // A zero count and any exception both end in UnknownError, with no event emitted.
    try {
        if (repository.dao.deleteDocument(documentId) > 0) {
            repository.lastUpdateTime = Instant.now()
            repository._deletedDocuments.tryEmit(document.toDocument())
            return ResultOk(Unit)
        }
    } catch (e: Throwable) {
    }
    return ResultErr(DocumentRepository.Error.UnknownError)
}

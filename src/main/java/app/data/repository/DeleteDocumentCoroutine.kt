package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import cd.d_2
import com.dranovel.docscanner.domain.document.DocumentRepository

internal suspend fun deleteDocumentCoroutine(
    repository: DocumentRepositoryImpl,
    documentId: Long,
): Outcome<Unit> {
    // This lookup is outside the try, so its exceptions reach the caller.
    val document = repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.ErrorCode.NotFound)
    // A thrown delete and zero deleted rows both end as UnknownError, unlogged.
    try {
        if (repository.dao.deleteDocument(documentId) > 0) {
            repository.lastUpdateTime = d_2.n()
            // The event carries the snapshot taken before deletion.
            repository.pagesChanges.tryEmit(document.toDocument())
            return ResultOk(Unit)
        }
    } catch (e: Throwable) {
    }
    return ResultErr(DocumentRepository.ErrorCode.UnknownError)
}

package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import cd.d_2
import com.dranovel.docscanner.domain.document.DocumentRepository

internal suspend fun addPagesCoroutine(
    repository: DocumentRepositoryImpl,
    documentId: Long,
    newPages: List<DocumentRepository.NewPage>,
): Outcome<Unit> {
    val document = repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.ErrorCode.NotFound)
    // There is no try here, so a DAO exception reaches the caller instead of an error outcome. The
    // returned row is the document after insertion.
    val impl = repository.dao.insertPages(documentId, newPages, false, null)
    repository.lastUpdateTime = d_2.n()
    repository.foldersChanges.tryEmit(
        DocumentRepository.DocumentChange(
            oldDocument = document.toDocument(),
            newDocument = impl.toDocument(),
        ),
    )
    return ResultOk(Unit)
}

package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentImpl
import com.dranovel.docscanner.domain.document.DocumentRepository

class FinishCreateDocument(
  private val repository: DocumentRepositoryImpl,
  private val documentId: Long,
  private val pages: List<DocumentRepository.NewPage>,
  private val timestamp: cd.d_2
) {

  suspend operator fun invoke(): Outcome<DocumentImpl> {
    val docEntity =
      repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.ErrorCode.NotFound)
    // Only a pending document can be finished; finishing an already completed one returns
    // IllegalState.
    if (!docEntity.pending) {
      return ResultErr(DocumentRepository.ErrorCode.IllegalState)
    }

    val newDocEntity =
      repository.dao.insertPages(docEntity.documentId, pages, isComplete = true, now = timestamp)

    repository.lastUpdateTime = cd.d_2.n()

    val newDocument = newDocEntity.toDocument()
    // Emitted only after the pages are stored, so listeners never get a document without them.
    repository.createdDocuments.tryEmit(newDocument)

    return ResultOk(newDocument)
  }
}

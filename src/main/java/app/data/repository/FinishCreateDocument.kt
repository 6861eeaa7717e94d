/*
 * Completes a pending document: it looks the document up, refuses one that is no longer pending,
 * and stores the given pages with the given timestamp. It then records the repository's update
 * time and emits the new document to the created-documents stream. A missing id returns NotFound,
 * and a finished document returns IllegalState.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.Document

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentImpl
import com.dranovel.docscanner.domain.document.DocumentRepository

class FinishCreateDocument(
  private val repository: DocumentRepositoryImpl,
  private val documentId: Long,
  private val pages: List<DocumentRepository.PageInput>,
  private val timestamp: org.threeten.bp.Instant
) {

  suspend operator fun invoke(): Outcome<Document, DocumentRepository.Error> {
    val docEntity =
      repository.dao.findDocument(documentId)
        ?: return ResultErr(DocumentRepository.Error.NotFound)
    if (!docEntity.pending) {
      return ResultErr(DocumentRepository.Error.IllegalState)
    }

    val newDocEntity =
      repository.dao.insertPages(docEntity.id, pages, true, timestamp)

    // This is the current wall-clock time, not the timestamp passed in.
    repository.lastUpdateTime = org.threeten.bp.Instant.now()

    val newDocument = newDocEntity.toDocument()
    repository._createdDocuments.tryEmit(newDocument)

    return ResultOk(newDocument)
  }
}

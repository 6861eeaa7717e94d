/*
 * Looks a document up by id through the repository's dao and wraps it as success. A null lookup
 * returns NotFound, and no other error arises here.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.Document

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentImpl
import com.dranovel.docscanner.domain.document.DocumentRepository

class GetDocument(
  private val repository: DocumentRepositoryImpl,
  private val documentId: Long
) {

  suspend operator fun invoke(): Outcome<Document, DocumentRepository.Error> {
    return repository.dao.findDocument(documentId)?.toDocument()?.let { ResultOk(it) }
      ?: ResultErr(DocumentRepository.Error.NotFound)
  }
}

/*
 * Converts each row from the dao's getAllDocumentIds to a Document and returns the list as
 * success. An empty store yields an empty list, never an error.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Document

import app.async2.Outcome
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentImpl

class ListAllDocuments(private val repository: DocumentRepositoryImpl) {
  suspend operator fun invoke(): Outcome<List<Document>, DocumentRepository.Error> {
    return ResultOk(repository.dao.getAllDocumentIds().map { it.toDocument() })
  }
}

/*
 * Returns the dao's recent documents converted to Document objects, in the dao's order. The result
 * is always success, and an empty list is success rather than NotFound.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Document

import app.async2.Outcome
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentImpl

class GetRecentDocuments(private val repository: DocumentRepositoryImpl) {

  suspend operator fun invoke(): Outcome<List<Document>, DocumentRepository.Error> {
    return ResultOk(repository.dao.getRecentDocuments().map { it.toDocument() })
  }
}

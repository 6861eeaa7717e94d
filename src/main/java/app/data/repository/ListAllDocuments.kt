package app.data.repository

import app.async2.Outcome
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentImpl

class ListAllDocuments(private val repository: DocumentRepositoryImpl) {
  suspend operator fun invoke(): Outcome<List<DocumentImpl>> {
    // There is no error branch: no rows yields ResultOk with an empty list.
    return ResultOk(repository.dao.getAllDocumentIds().map { it.toDocument() })
  }
}

/*
 * Lists the documents inside one folder, converted to Document objects. parentId is passed to the
 * dao unchanged, including null, and an empty folder is success with an empty list.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.Document

import app.async2.Outcome
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentImpl

class ListDocuments(private val repository: DocumentRepositoryImpl, private val parentId: Long?) {

  suspend operator fun invoke(): Outcome<List<Document>, DocumentRepository.Error> {
    return ResultOk(repository.dao.getDocumentsInFolder(parentId).map { it.toDocument() })
  }
}

/*
 * Returns the ids of a document's pages as read from the dao.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

class GetPageIds(private val repository: DocumentRepositoryImpl, private val documentId: Long) {
  suspend operator fun invoke(): Outcome<Collection<Long>, DocumentRepository.Error> {
    val pageIds = repository.dao.getPageIds(documentId)
    // An empty result is reported as NotFound, so a document with zero pages and an unknown id
    // look the same to callers.
    if (pageIds.isEmpty()) {
      return ResultErr(DocumentRepository.Error.NotFound)
    }
    return ResultOk(pageIds)
  }
}

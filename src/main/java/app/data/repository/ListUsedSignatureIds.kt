/*
 * Wraps the string list returned by the dao's getDeletedDocuments as success. Any throwable during
 * the query becomes UnknownError rather than reaching the caller.
 */
package app.data.repository

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

class ListUsedSignatureIds(private val repository: DocumentRepositoryImpl) {

  suspend operator fun invoke(): Outcome<List<String>, DocumentRepository.Error> =
    try {
      ResultOk(repository.dao.getDeletedDocuments())
    } catch (e: Throwable) {
      ResultErr(DocumentRepository.Error.UnknownError)
    }
}

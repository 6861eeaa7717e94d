/*
 * Returns the dao's getAllDocuments result directly as the list of page search indexes, with no
 * conversion step. Any throwable during the read is reported as UnknownError instead of
 * propagating.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentPageSearchIndex

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.DocumentRepository

class ListPageSearchIndexes(private val repository: DocumentRepositoryImpl) {

  suspend operator fun invoke(): Outcome<List<DocumentPageSearchIndex>, DocumentRepository.Error> =
    try {
      ResultOk(repository.dao.getAllDocuments())
    } catch (e: Throwable) {
      ResultErr(DocumentRepository.Error.UnknownError)
    }
}

/*
 * Fetches one page by its id through the repository's dao and converts the stored row to a
 * DocumentPage. A null lookup becomes NotFound, and no other error is produced here.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentPage

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentPageImpl
import com.dranovel.docscanner.domain.document.DocumentRepository

class GetPage(private val repository: DocumentRepositoryImpl, private val pageId: Long) {

  suspend operator fun invoke(): Outcome<DocumentPage, DocumentRepository.Error> {
    return repository.dao.findPage(pageId)?.toDocumentPage()?.let { ResultOk(it) }
      ?: ResultErr(DocumentRepository.Error.NotFound)
  }
}

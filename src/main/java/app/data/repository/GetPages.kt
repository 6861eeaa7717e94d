/*
 * Lists a document's pages in the order that the dao's getOrderedPages returns them, converting
 * each one to a DocumentPage.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentPage

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentPageImpl
import com.dranovel.docscanner.domain.document.DocumentRepository

class GetPages(private val repository: DocumentRepositoryImpl, private val documentId: Long) {

  suspend operator fun invoke(): Outcome<List<DocumentPage>, DocumentRepository.Error> {
    val pages = repository.dao.getOrderedPages(documentId).map { it.toDocumentPage() }
    // Zero pages counts as NotFound, whether the document is missing or simply has no pages.
    if (pages.isEmpty()) {
      return ResultErr(DocumentRepository.Error.NotFound)
    }
    return ResultOk(pages)
  }
}

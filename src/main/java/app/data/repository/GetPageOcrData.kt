/*
 * Reads the OCR record of one page and copies its fields into a DocumentPageOcrDataImpl. The
 * result is always success: a page without OCR data yields success with null rather than NotFound,
 * so callers must check for null.
 */
package app.data.repository
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.DocumentPageOcrData

import app.async2.Outcome
import app.async2.ResultOk
import com.dranovel.docscanner.data.document.DocumentPageOcrDataImpl

class GetPageOcrData(private val repository: DocumentRepositoryImpl, private val pageId: Long) {

  suspend operator fun invoke(): Outcome<DocumentPageOcrData?, DocumentRepository.Error> {
    return ResultOk(
      repository.dao.findOcrData(pageId)?.let {
        DocumentPageOcrDataImpl(
          id = it.id,
          documentId = it.documentId,
          pageId = it.pageId,
          ocrData = it.ocrData,
          searchText = it.searchText,
          createdAt = it.createdAt,
          updatedAt = it.updatedAt
        )
      }
    )
  }
}

/*
 * Holds one page's OCR result with its search text, keyed by page and document ids.
 */
package app.data.entity

import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.ocr.OcrData

data class DocumentPageOcrDataEntity(
  val id: Long,
  val documentId: Long,
  val pageId: Long,
  val ocrData: OcrData,
  val searchText: String,
  val createdAt: Instant,
  val updatedAt: Instant
)

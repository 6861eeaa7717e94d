package app.data.entity

import cd.d_2
import com.dranovel.docscanner.domain.ocr.OcrData

/**
 * Stores searchText next to ocrData for a page, which is referenced by pageId and documentId.
 */
data class DocumentPageOcrDataEntity(
  val id: Long,
  val documentId: Long,
  val pageId: Long,
  val ocrData: OcrData,
  val searchText: String,
  val createdAt: d_2,
  val updatedAt: d_2
)

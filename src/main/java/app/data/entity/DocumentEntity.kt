/*
 * Holds one document row as flat fields and converts it into the domain DocumentImpl, grouping
 * title, page size in millimetres and orientation into a Document.Property.
 */
package app.data.entity

import org.threeten.bp.Instant
import com.dranovel.docscanner.data.document.DocumentImpl
import com.dranovel.docscanner.domain.document.Document
import app.document.ui.PageOrientation
import app.image.Rotation

data class DocumentEntity(
  val id: Long,
  val parentFolderId: Long?,
  val pending: Boolean,
  val title: String,
  val pageWidth_mm: Int,
  val pageHeight_mm: Int,
  val pageOrientation: PageOrientation,
  val pageCount: Int,
  val thumbnailImageId: String,
  val thumbnailRotation: Rotation,
  val thumbnailVersion: Long,
  val createdAt: Instant,
  val updatedAt: Instant
) {
  /**
   * Arguments are passed by position, so their order must follow the DocumentImpl constructor;
   * pageCount and the thumbnail fields sit outside the Property group.
   */
  fun toDocument(): DocumentImpl {
    return DocumentImpl(
      id,
      parentFolderId,
      Document.Property(
        title,
        pageWidth_mm,
        pageHeight_mm,
        pageOrientation
      ),
      pageCount,
      thumbnailImageId,
      thumbnailRotation,
      thumbnailVersion,
      createdAt,
      updatedAt
    )
  }
}

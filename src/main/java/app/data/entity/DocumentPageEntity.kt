/*
 * Holds one page row as flat fields and rebuilds the domain DocumentPageImpl from it, nesting the
 * page's editable settings in DocumentPage.Property and its filter, brightness, contrast and
 * sharpness in a PostProcessingAttr.
 */
package app.data.entity

import org.threeten.bp.Instant
import com.dranovel.docscanner.data.document.DocumentPageImpl
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import app.image.Rotation
import imagefilter.FilterMode

data class DocumentPageEntity(
  val id: Long,
  val documentId: Long,
  val order: Int,
  val title: String,
  val memo: String,
  val cropPoints: CropPoints,
  val autoCropPoints: CropPoints?,
  val rotation: Rotation,
  val imageFilterType: FilterMode,
  val brightness: Int,
  val contrast: Int,
  val sharpness: Int,
  val originalImageId: String,
  val finalImageId: String,
  val hasOcrData: Boolean,
  val createdAt: Instant,
  val updatedAt: Instant
) {
  /**
   * Arguments are positional, so reordering fields here or in the constructors would silently swap
   * values of the same type, such as the two image id strings or brightness and contrast.
   */
  fun toDocumentPage(): DocumentPageImpl {
    return DocumentPageImpl(
      id,
      documentId,
      order,
      DocumentPage.Property(
        title,
        memo,
        cropPoints,
        autoCropPoints,
        rotation,
        PostProcessingAttr(
          imageFilterType,
          brightness,
          contrast,
          sharpness
        ),
        originalImageId,
        finalImageId
      ),
      hasOcrData,
      createdAt,
      updatedAt,
    )
  }
}

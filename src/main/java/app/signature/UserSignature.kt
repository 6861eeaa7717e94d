/*
 * Describes a stored signature: image type and size, soft-delete flag, creation and update times.
 */
package app.signature

import org.threeten.bp.Instant

data class UserSignature(
  val id: String,
  val imageType: Int,
  val imageWidth: Int,
  val imageHeight: Int,
  val softDeleted: Boolean,
  val createdAt: Instant,
  val updatedAt: Instant,
)

package app.signature

import cd.d_2

/**
 * id is the same String key the SignatureStore methods take.
 */
data class UserSignature(
  val id: String,
  val imageType: Int,
  val imageWidth: Int,
  val imageHeight: Int,
  val softDeleted: Boolean,
  val createdAt: d_2,
  val updatedAt: d_2,
)

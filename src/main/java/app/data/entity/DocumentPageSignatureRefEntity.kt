/*
 * Links one signature id to the document page that uses it.
 */
package app.data.entity

data class DocumentPageSignatureRefEntity(
  val documentId: Long,
  val pageId: Long,
  val signatureId: String,
)

/*
 * Holds the list of signature objects placed on one document page.
 */
package app.data.entity

import com.dranovel.docscanner.domain.document.SignatureObject

data class DocumentPageSignatureDataEntity(
  val pageId: Long,
  val documentId: Long,
  val signatures: List<SignatureObject>
)

/*
 * Pushes editor state into SignatureEditorView. The whole object list is replaced first, then the
 * selection is applied. It is the reverse of the conversion done by SignatureEditorViewListener.
 */
package app.signature.editor

import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment

/**
 * Side effect: when the signatureObjects or selectedSignatureObjectId state properties change,
 * pass the signature objects and the selected object id to SignatureEditorView.
 */
class SignatureEditorViewSync(
    private val fragment: SignatureEditorFragment,
) : suspend (List<SignatureObject>?, String?) -> Unit {
  override suspend fun invoke(
      signatureObjectsAsync: List<SignatureObject>?,
      selectedSignatureObjectId: String?,
  ) {
    // A null list from state becomes an empty list, which clears the view's objects instead of
    // keeping earlier ones.
    fragment.binding.signatureEditorView.signatureObjects = (
            signatureObjectsAsync?.map { obj ->
              obj.run {
                EditableSignatureObject(
                    id = id,
                    signatureId = signatureId,
                    imageWidth = imageWidth,
                    imageHeight = imageHeight,
                    x = x,
                    y = y,
                    scale = scale,
                    rotationDegrees = rotationDegrees)
              }
            }.orEmpty())
    // The id, including null, is passed as is once the new objects are in place.
    fragment.binding.signatureEditorView.setSelectedSignatureObjectId(
        id = selectedSignatureObjectId)
  }
}

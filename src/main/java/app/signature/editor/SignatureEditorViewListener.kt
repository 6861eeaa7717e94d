/*
 * Bridges SignatureEditorView callbacks to the fragment's view model, converting view-side
 * EditableSignatureObject values into domain SignatureObject values. SignatureEditorViewSync
 * performs the reverse conversion, so both mappings have to copy the same eight fields.
 */
package app.signature.editor

import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment
import com.dranovel.docscanner.ui.signatureeditor.signatureeditorview.SignatureEditorView

/**
 * Signature editor event handler: forward object changes and selection changes to the
 * fragment's view model.
 */
internal class SignatureEditorViewListener(
    private val fragment: SignatureEditorFragment,
) : SignatureEditorView.EventListener {
  /**
   * Builds a new domain list in the same order as the view's objects and hands the whole list to
   * the view model in one call.
   */
  override fun onObjectsChanged(objects: List<EditableSignatureObject>) {
    val viewModel = fragment.viewModel
    viewModel.onObjectsChanged(
        objects.map { obj ->
          SignatureObject(
              x = obj.x,
              y = obj.y,
              scale = obj.scale,
              rotationDegrees = obj.rotationDegrees,
              id = obj.id,
              signatureId = obj.signatureId,
              imageWidth = obj.imageWidth,
              imageHeight = obj.imageHeight)
        })
  }

  /**
   * A null id is forwarded unchanged to the view model.
   */
  override fun onSelectionChanged(objectId: String?) {
    val viewModel = fragment.viewModel
    viewModel.onSelectSignatureObject(
        selectedSignatureObjectId = objectId)
  }
}

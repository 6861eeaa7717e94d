/*
 * Combines two callbacks in one function object, chosen by kind. Kind 0 acts on a Document for the
 * folder screen: in edit mode it toggles the document's selection, otherwise it navigates to the
 * document. Any other kind appends a signature object to a SignatureEditorState. Target and
 * parcelable are cast according to kind, so callers must pair each kind with matching objects.
 */
package app.folder.callbacks

import android.os.Parcelable
import app.signature.editor.SignatureEditorState
import app.ui.navigateSafe
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions

// kind selects which callback runs.
class DocumentOpenAction(
  private val target: Any?,
  private val parcelable: Parcelable,
  private val kind: Int
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    val parcelable = this.parcelable
    val target = this.target
    when (kind) {
      0 -> {
        val state = arg as FolderState
        val fragment = target as FolderFragment
        val document = parcelable as Document
        if (state.isEditMode) {
          val viewModel = fragment.viewModel
          val entityId = document.entityId
          @Suppress("UNCHECKED_CAST")
          viewModel.setState(SelectionToggleAction(entityId, 0) as FolderState.() -> FolderState)
        } else {
          val id = document.id
          val axis = TransitionOptions.SharedAxis(0, false)
          // The exit transition is set on this fragment before navigating, and the same axis goes
          // into the arguments.
          axis.applyExitTransition(fragment)
          val arguments = DocumentFragment.Arguments(axis, id, false)
          fragment.navigateSafe(OpenDocumentDirections(arguments))
        }
        return Unit
      }
      else -> {
        val state = arg as SignatureEditorState
        @Suppress("UNCHECKED_CAST")
        val objects = target as List<SignatureObject>
        val signatureObject = parcelable as SignatureObject
        return state.copy(
          objects = objects + signatureObject,
          selectedObjectId = signatureObject.id,
          isSaved = false
        )
      }
    }
  }
}

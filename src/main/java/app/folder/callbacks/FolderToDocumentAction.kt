/*
 * Carries the argument for moving from the folder screen to the document screen. The actionId
 * selects the graph route, and the arguments property builds a fresh Bundle holding that argument
 * under "mavericks:arg". Two instances are equal exactly when their arguments are equal.
 */
package app.folder.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.document.DocumentFragment
import java.io.Serializable

class FolderToDocumentAction(
  val mavericksArg: DocumentFragment.Arguments
) : NavDirections {
  override val actionId: Int = R.id.action_folder_fragment_to_document_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // This check runs against the class rather than the value, so its outcome never varies
      // between calls. Parcelable is tried first.
      if (Parcelable::class.java.isAssignableFrom(DocumentFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DocumentFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(DocumentFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Identity is tested first as a shortcut. After that, only the argument's own equality decides
   * the result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolderToDocumentAction) return false
    if (this.mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int {
    return mavericksArg.hashCode()
  }

  override fun toString(): String {
    return "ActionFolderFragmentToDocumentFragment(mavericksArg=$mavericksArg)"
  }
}

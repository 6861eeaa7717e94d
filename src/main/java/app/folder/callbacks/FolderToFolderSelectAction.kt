/*
 * Holds the argument used when navigating from the folder screen to the folder-select screen. The
 * arguments property serializes that value into a Bundle under "mavericks:arg", using whichever of
 * Parcelable or Serializable the argument class implements. Equality, hashing and text form all
 * come from the argument alone.
 */
package app.folder.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment
import java.io.Serializable

class FolderToFolderSelectAction(
  val mavericksArg: FolderSelectFragment.Arguments
) : NavDirections {
  override val actionId: Int = R.id.action_folder_fragment_to_folder_select_fragment

  override val arguments: Bundle
    get() {
      // A new Bundle is built on every read, so callers never share or alter an earlier result.
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(FolderSelectFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FolderSelectFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(FolderSelectFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Other action types are never equal here, even if they hold an equal argument.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolderToFolderSelectAction) return false
    if (this.mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int {
    return mavericksArg.hashCode()
  }

  override fun toString(): String {
    return "ActionFolderFragmentToFolderSelectFragment(mavericksArg=$mavericksArg)"
  }
}

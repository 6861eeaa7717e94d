/*
 * Navigation request from the folder screen to the workbench screen. It supplies the graph action
 * id and a Bundle carrying the argument under "mavericks:arg". Instances with equal arguments are
 * equal and hash alike.
 */
package app.folder.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import java.io.Serializable

class FolderToWorkbenchAction(
  val mavericksArg: WorkbenchFragment.Arguments
) : NavDirections {
  override val actionId: Int = R.id.action_folder_fragment_to_workbench_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Which branch runs is fixed by the argument's class rather than by the value passed in.
      if (Parcelable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        // This is reached only when the argument class implements neither interface. In that case
        // every read of arguments throws instead of returning an empty Bundle.
        throw UnsupportedOperationException(WorkbenchFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolderToWorkbenchAction) return false
    if (this.mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int {
    return mavericksArg.hashCode()
  }

  override fun toString(): String {
    return "ActionFolderFragmentToWorkbenchFragment(mavericksArg=$mavericksArg)"
  }
}

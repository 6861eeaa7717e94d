/*
 * Describes navigation from the folder screen to the camera screen. The action id picks the route
 * in the navigation graph, and the arguments getter packs the single argument into a new Bundle
 * under "mavericks:arg". Equality and hashing depend only on that argument, so two actions with
 * equal arguments compare equal.
 */
package app.folder.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.camera.CameraFragment
import java.io.Serializable

class FolderToCameraAction(
  val mavericksArg: CameraFragment.Arguments
) : NavDirections {
  override val actionId: Int = R.id.action_folder_fragment_to_camera_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch depends on the argument's declared class, not on the instance, so every call
      // takes the same path. Parcelable is chosen when both interfaces apply.
      if (Parcelable::class.java.isAssignableFrom(CameraFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CameraFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(CameraFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolderToCameraAction) return false
    if (this.mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int {
    return mavericksArg.hashCode()
  }

  override fun toString(): String {
    return "ActionFolderFragmentToCameraFragment(mavericksArg=$mavericksArg)"
  }
}

/*
 * Navigation action from the workbench to the camera screen that carries a
 * CameraFragment.Arguments value. Each read of arguments builds a new Bundle holding that value
 * under "mavericks:arg", stored as a Parcelable or a Serializable depending on the argument class.
 * Equality and hash code use only the argument.
 */
package app.workbench4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.camera.CameraFragment
import java.io.Serializable

class ActionToCameraFragment(@JvmField val mavericksArg: CameraFragment.Arguments) : NavDirections {
  override val actionId: Int
    get() = R.id.action_workbenchFragment_to_cameraFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is made on the declared class, not on the instance, so every call takes the same
      // branch; if neither interface applies, the getter throws.
      if (Parcelable::class.java.isAssignableFrom(CameraFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CameraFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(CameraFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToCameraFragment) return false
    if (mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int = mavericksArg.hashCode()

  override fun toString(): String = "ActionWorkbenchFragmentToCameraFragment(mavericksArg=${mavericksArg})"
}

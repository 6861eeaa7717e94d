/*
 * Describes navigation from the camera screen to the workbench along action_camera_to_workbench,
 * carrying the workbench Arguments in a Bundle under the Mavericks argument key.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment.Arguments
import java.io.Serializable

data class CameraToWorkbenchArgs(val mavericksArg: Arguments) : NavDirections {
    override val actionId: Int = R.id.action_camera_to_workbench
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle.
            val result = Bundle()
            // The check is on the declared Arguments class, not the instance, so every call takes
            // the same branch, and Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putParcelable("mavericks:arg",
                        this.mavericksArg as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putSerializable("mavericks:arg",
                        this.mavericksArg as Serializable)
            } else {
                // Thrown on every read of arguments if Arguments implements neither interface.
                throw UnsupportedOperationException(Arguments::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String =
            "ActionCameraFragmentToWorkbenchFragment(mavericksArg=$mavericksArg)"
}

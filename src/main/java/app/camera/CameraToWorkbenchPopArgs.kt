/*
 * Packs the Bundle the same way as the forward camera-to-workbench directions, but uses the pop
 * variant of the action and its own toString label.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment.Arguments
import java.io.Serializable

data class CameraToWorkbenchPopArgs(val mavericksArg: Arguments) : NavDirections {
    override val actionId: Int = R.id.action_camera_to_workbench_pop
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read of arguments.
            val result = Bundle()
            // The class check runs on Arguments itself, so Parcelable wins whenever it applies and
            // Serializable is only a fallback.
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
            "ActionCameraFragmentToWorkbenchFragmentPop(mavericksArg=$mavericksArg)"
}

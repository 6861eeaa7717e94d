/*
 * Builds the navigation action from the document screen to the camera screen, carrying one camera
 * Arguments value. Callers read actionId for the destination and arguments for a Bundle holding
 * that value under the "mavericks:arg" key. Equality and hashing depend on that value alone.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.camera.CameraFragment.Arguments
import java.io.Serializable

class ActionDocumentFragmentToCameraFragment : NavDirections {
    val mavericksArg: Arguments

    override val actionId: Int
        get() = R.id.action_documentFragment_to_cameraFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type implementing both is written
            // with putParcelable. A fresh Bundle is built on every read of arguments.
            if (Parcelable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
            } else {
                // Reached only when Arguments implements neither interface, so the getter throws
                // instead of returning an empty Bundle.
                throw UnsupportedOperationException(
                    Arguments::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return result
        }

    constructor(mavericksArg: Arguments) : super() {
        this.mavericksArg = mavericksArg
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ActionDocumentFragmentToCameraFragment) {
            return false
        } else if (this.mavericksArg != other.mavericksArg) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return this.mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentFragmentToCameraFragment(mavericksArg=" + this.mavericksArg + ")"
    }
}

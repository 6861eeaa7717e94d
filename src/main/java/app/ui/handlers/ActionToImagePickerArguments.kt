/*
 * Represents the navigation action from the document screen to the image picker screen, with a
 * single picker Arguments payload. The destination comes from actionId, while arguments stores the
 * payload in a Bundle keyed "mavericks:arg", choosing parcel or serializable storage from the
 * Arguments type.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment.Arguments
import java.io.Serializable

class ActionDocumentFragmentToImagePickerFragment : NavDirections {
    val mavericksArg: Arguments

    override val actionId: Int
        get() = R.id.action_documentFragment_to_imagePickerFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Example: if Arguments implements Parcelable, the value is cast and stored with
            // putParcelable. If it implements only Serializable, the second branch stores it. With
            // neither, the getter throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
            } else {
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
        } else if (other !is ActionDocumentFragmentToImagePickerFragment) {
            return false
        } else if (this.mavericksArg != other.mavericksArg) {
            return false
        } else {
            return true
        }
    }

    /**
     * Consistent with equals, since both depend only on mavericksArg.
     */
    override fun hashCode(): Int {
        return this.mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentFragmentToImagePickerFragment(mavericksArg=" + this.mavericksArg + ")"
    }
}

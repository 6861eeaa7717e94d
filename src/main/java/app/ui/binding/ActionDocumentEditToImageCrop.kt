/*
 * Navigation action from the document edit screen to the image crop screen, carrying one
 * ImageCropFragment.Arguments value. The arguments getter packs that value into a new Bundle under
 * the "mavericks:arg" key on every read, and equality and hashing depend only on that value.
 */
package app.ui.binding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.imagecrop.ImageCropFragment
import java.io.Serializable

class ActionDocumentEditToImageCrop(
    val mavericksArg: ImageCropFragment.Arguments
) : NavDirections {
    override val actionId: Int = R.id.action_DocumentEdit_to_ImageCrop

    /**
     * @return this action's arguments as a Bundle that can be used for navigation
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // The check runs on the declared Arguments class, not on the instance. Parcelable
                // is tried first, so a type that implements both is stored as Parcelable. A type
                // with neither makes every read of arguments throw.
                Parcelable::class.java.isAssignableFrom(ImageCropFragment.Arguments::class.java) ->
                    result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
                Serializable::class.java.isAssignableFrom(ImageCropFragment.Arguments::class.java) ->
                    result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
                else ->
                    throw UnsupportedOperationException(ImageCropFragment.Arguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Two actions are equal when their arguments are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDocumentEditToImageCrop) return false
        if (mavericksArg != other.mavericksArg) return false
        return true
    }

    override fun hashCode(): Int {
        return mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentEditFragmentToImageCropFragment(mavericksArg=$mavericksArg)"
    }
}

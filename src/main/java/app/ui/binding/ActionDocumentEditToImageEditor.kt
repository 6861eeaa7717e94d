/*
 * Navigation action from the document edit screen to the image editor, carrying one
 * ImageEditorFragment.Arguments value. The arguments getter builds a new Bundle on each read and
 * stores that value under the "mavericks:arg" key, and equality and hashing depend only on that
 * value.
 */
package app.ui.binding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment
import java.io.Serializable

class ActionDocumentEditToImageEditor(
    val mavericksArg: ImageEditorFragment.Arguments
) : NavDirections {
    override val actionId: Int = R.id.action_DocumentEdit_to_ImageEditor

    /**
     * @return this action's arguments as a Bundle that can be used for navigation
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // The check runs on the declared Arguments class rather than the instance.
                // Parcelable wins when the type implements both interfaces, and a type with
                // neither makes every read of arguments throw UnsupportedOperationException.
                Parcelable::class.java.isAssignableFrom(ImageEditorFragment.Arguments::class.java) ->
                    result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
                Serializable::class.java.isAssignableFrom(ImageEditorFragment.Arguments::class.java) ->
                    result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
                else ->
                    throw UnsupportedOperationException(ImageEditorFragment.Arguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Equality compares only the arguments, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDocumentEditToImageEditor) return false
        if (mavericksArg != other.mavericksArg) return false
        return true
    }

    override fun hashCode(): Int {
        return mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentEditFragmentToImageEditorFragment(mavericksArg=$mavericksArg)"
    }
}

/*
 * Navigation action from the document edit screen to the signature editor, carrying one
 * SignatureEditorFragment.Arguments value. Each read of arguments builds a new Bundle that holds
 * the value under the "mavericks:arg" key, and equality and hashing depend only on that value.
 */
package app.ui.binding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment
import java.io.Serializable

class ActionDocumentEditToSignatureEditor(
    val mavericksArg: SignatureEditorFragment.Arguments
) : NavDirections {
    override val actionId: Int = R.id.action_DocumentEdit_to_SignatureEditor

    /**
     * @return this action's arguments as a Bundle that can be used for navigation
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            when {
                // The class is tested, not the instance. Parcelable is checked before
                // Serializable, so a type implementing both is stored as Parcelable. A type with
                // neither makes every read of arguments throw UnsupportedOperationException.
                Parcelable::class.java.isAssignableFrom(SignatureEditorFragment.Arguments::class.java) ->
                    result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
                Serializable::class.java.isAssignableFrom(SignatureEditorFragment.Arguments::class.java) ->
                    result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
                else ->
                    throw UnsupportedOperationException(SignatureEditorFragment.Arguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    /**
     * Equality compares only the carried arguments, so it agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDocumentEditToSignatureEditor) return false
        if (mavericksArg != other.mavericksArg) return false
        return true
    }

    override fun hashCode(): Int {
        return mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentEditFragmentToSignatureEditorFragment(mavericksArg=$mavericksArg)"
    }
}

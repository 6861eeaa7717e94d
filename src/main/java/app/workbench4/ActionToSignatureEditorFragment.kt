/*
 * Navigation action from the workbench to the signature editor that carries a
 * SignatureEditorFragment.Arguments value. Reading arguments packs that value into a new Bundle
 * under the key "mavericks:arg", as a Parcelable or a Serializable depending on the argument
 * class. Two actions with equal arguments are equal and hash alike.
 */
package app.workbench4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment
import java.io.Serializable

class ActionToSignatureEditorFragment(@JvmField val mavericksArg: SignatureEditorFragment.Arguments) : NavDirections {
  override val actionId: Int
    get() = R.id.action_workbenchFragment_to_signatureEditorFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable wins when the class implements both interfaces; if it implements neither, every
      // read of arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(SignatureEditorFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SignatureEditorFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(SignatureEditorFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToSignatureEditorFragment) return false
    if (mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int = mavericksArg.hashCode()

  override fun toString(): String = "ActionWorkbenchFragmentToSignatureEditorFragment(mavericksArg=${mavericksArg})"
}

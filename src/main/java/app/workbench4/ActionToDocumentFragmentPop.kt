/*
 * Navigation action from the workbench to the document screen, using the action id that ends in
 * _pop, and carrying a DocumentFragment.Arguments value. Reading arguments wraps that value in a
 * fresh Bundle under "mavericks:arg", as a Parcelable or a Serializable depending on the argument
 * class.
 */
package app.workbench4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.document.DocumentFragment
import java.io.Serializable

class ActionToDocumentFragmentPop(@JvmField val mavericksArg: DocumentFragment.Arguments) : NavDirections {
  override val actionId: Int
    get() = R.id.action_workbenchFragment_to_documentFragment_pop

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class implementing both interfaces is stored as a
      // Parcelable; a class implementing neither makes the getter throw.
      if (Parcelable::class.java.isAssignableFrom(DocumentFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DocumentFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(DocumentFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Two actions are equal exactly when their arguments are equal, which matches hashCode below.
    if (other !is ActionToDocumentFragmentPop) return false
    if (mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int = mavericksArg.hashCode()

  override fun toString(): String = "ActionWorkbenchFragmentToDocumentFragmentPop(mavericksArg=${mavericksArg})"
}

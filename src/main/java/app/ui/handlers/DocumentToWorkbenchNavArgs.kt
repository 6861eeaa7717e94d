/*
 * Describes a navigation action from the document screen to the workbench screen that carries one
 * WorkbenchFragment.Arguments value. Each read of arguments builds a new Bundle that holds that
 * value under the key mavericks:arg. Equality and hash code depend only on that value.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import java.io.Serializable

public class DocumentToWorkbenchNavArgs(
  @JvmField
  public val mavericksArg: WorkbenchFragment.Arguments,
) : NavDirections {
  public override val actionId: Int = R.id.action_documentFragment_to_workbenchFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class that implements both interfaces is stored with
      // putParcelable.
      if (Parcelable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        // This runs only when the argument class implements neither interface, and then every read
        // of arguments throws.
        throw UnsupportedOperationException(WorkbenchFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is DocumentToWorkbenchNavArgs) return false
    if (this.mavericksArg != other.mavericksArg) return false
    return true
  }

  public override fun hashCode(): Int = this.mavericksArg.hashCode()

  public override fun toString(): String =
      "ActionDocumentFragmentToWorkbenchFragment(mavericksArg=${this.mavericksArg})"
}

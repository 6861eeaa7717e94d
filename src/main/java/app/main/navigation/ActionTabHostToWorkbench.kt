/*
 * Direction from the tab host to the workbench screen carrying WorkbenchFragment's argument, which
 * it packs into a Bundle and uses for equality, hash and text form.
 */
package app.main.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import java.io.Serializable

class ActionTabHostToWorkbench(val mavericksArg: WorkbenchFragment.Arguments) : NavDirections {
  override val actionId: Int
    get() = 2131361897

  /**
   * Throws UnsupportedOperationException on read if the declared Arguments class is neither
   * Parcelable nor Serializable; an enum class counts as Serializable, which covers the message's
   * enum case.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(WorkbenchFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is ActionTabHostToWorkbench -> false
      mavericksArg != other.mavericksArg -> false
      else -> true
    }
  }

  override fun hashCode(): Int {
    return mavericksArg.hashCode()
  }

  /**
   * The text names the source and target fragments, not this class.
   */
  override fun toString(): String =
      "ActionTabHostFragmentToWorkbenchFragment(mavericksArg=${this.mavericksArg})"
}

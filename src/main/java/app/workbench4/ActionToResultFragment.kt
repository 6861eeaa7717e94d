/*
 * Navigation action from the workbench to the result screen that carries a
 * ResultFragment.Arguments value. Each read of arguments returns a new Bundle with that value
 * under "mavericks:arg", written as a Parcelable or a Serializable depending on the argument
 * class. Equality and hashing depend only on the argument.
 */
package app.workbench4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.result.ResultFragment
import java.io.Serializable

class ActionToResultFragment(@JvmField val mavericksArg: ResultFragment.Arguments) : NavDirections {
  override val actionId: Int
    get() = R.id.action_workbenchFragment_to_resultFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch depends on the argument class alone, not on the runtime object, and the getter
      // throws when neither interface fits.
      if (Parcelable::class.java.isAssignableFrom(ResultFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ResultFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(ResultFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToResultFragment) return false
    if (mavericksArg != other.mavericksArg) return false
    return true
  }

  override fun hashCode(): Int = mavericksArg.hashCode()

  override fun toString(): String = "ActionWorkbenchFragmentToResultFragment(mavericksArg=${mavericksArg})"
}

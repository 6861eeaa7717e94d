/*
 * Navigation action for R.id.action_tabHostFragment_to_checkInFragment that carries one
 * CheckInFragment.Arguments value. Reading arguments packs that value into a Bundle under
 * "mavericks:arg", as a Parcelable or as a Serializable depending on what the Arguments class
 * implements. NavController pairs that Bundle with actionId, and two instances compare equal when
 * their arguments do.
 */
package app.main.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.checkin.CheckInFragment
import java.io.Serializable

class TabHostToCheckInDirections(
  val mavericksArg: CheckInFragment.Arguments,
) : NavDirections {
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check runs against the class, not the instance, so the result is fixed for the class.
      // An enum argument would pass the Serializable check.
      if (Parcelable::class.java.isAssignableFrom(CheckInFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CheckInFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(CheckInFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override val actionId: Int = R.id.action_tabHostFragment_to_checkInFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null or a different class, including a subclass, fails here, which keeps the cast below
    // from throwing.
    if (other?.javaClass != javaClass) return false

    other as TabHostToCheckInDirections

    if (mavericksArg != other.mavericksArg) return false

    return true
  }

  override fun hashCode(): Int {
    return mavericksArg.transitionOptions.hashCode()
  }

  override fun toString(): String {
    return "ActionTabHostFragmentToCheckInFragment(mavericksArg=$mavericksArg)"
  }
}

/*
 * Direction object used by navigateToSearch to open the search screen from the tab host; it wraps
 * SearchFragment's argument, packs it into a Bundle and compares by it.
 */
package app.main.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.ui.search.SearchFragment
import java.io.Serializable

class ActionTabHostToSearch(val mavericksArg: SearchFragment.Arguments) : NavDirections {
  override val actionId: Int
    get() = 2131361895

  /**
   * Packs the argument under "mavericks:arg", as a Parcelable if its class implements Parcelable,
   * else as a Serializable; any other class throws UnsupportedOperationException when the Bundle
   * is read.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(SearchFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SearchFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(SearchFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is ActionTabHostToSearch -> false
      mavericksArg != other.mavericksArg -> false
      else -> true
    }
  }

  /**
   * Uses only transitionOptions, the value navigateToSearch fills in when it builds the argument.
   */
  override fun hashCode(): Int {
    return mavericksArg.transitionOptions.hashCode()
  }

  override fun toString(): String =
      "ActionTabHostFragmentToSearchFragment(mavericksArg=${this.mavericksArg})"
}

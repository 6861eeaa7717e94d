/*
 * Navigation action from the result screen to the tab host screen that packs a
 * TabHostFragment.Arguments under the "mavericks:arg" key. Equality and hashCode depend only on
 * that argument, so two actions with equal arguments compare equal.
 */
package app.result

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.TabHostFragment
import java.io.Serializable

internal class ResultToTabHostDirections(private val mavericksArg: TabHostFragment.Arguments) : NavDirections {
    override val actionId: Int get() = R.id.action_resultFragment_to_tabHostFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        // The test is on the Arguments class rather than the instance, so the branch taken is
        // fixed for the type. Parcelable is tried first, so a class implementing both interfaces
        // is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TabHostFragment.Arguments::class.java)) {
            result.putParcelable("mavericks:arg", mavericksArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TabHostFragment.Arguments::class.java)) {
            result.putSerializable("mavericks:arg", mavericksArg as Serializable)
        } else {
            // This throws when arguments is read, not when the action is built.
            throw UnsupportedOperationException(TabHostFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other, or one of any other class, fails here.
        if (other?.javaClass != javaClass) {
            return false
        }
        other as ResultToTabHostDirections
        if (mavericksArg != other.mavericksArg) {
            return false
        }
        return true
    }

    /**
     * This matches equals, which compares only mavericksArg.
     */
    override fun hashCode(): Int {
        return mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionResultFragmentToTabHostFragment(mavericksArg=$mavericksArg)"
    }
}

package app.result

import S1.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.TabHostFragment
import java.io.Serializable

internal class ResultToTabHostDirections(private val arguments: TabHostFragment.Arguments) : NavDirections {
    override fun getActionId(): Int = R.id.action_resultFragment_to_tabHostFragment
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TabHostFragment.Arguments::class.java)) {
            // The destination reads its arguments under this same key.
            result.putParcelable("mavericks:arg", arguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TabHostFragment.Arguments::class.java)) {
            result.putSerializable("mavericks:arg", arguments as Serializable)
        } else {
            // Reaching this branch throws at navigation time, not at construction.
            throw UnsupportedOperationException(TabHostFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Classes are compared exactly, so a subclass instance is never equal.
        if (other?.javaClass != javaClass) {
            return false
        }
        other as ResultToTabHostDirections
        if (arguments != other.arguments) {
            return false
        }
        return true
    }

    /**
     * The hash uses only arguments, matching equals.
     */
    override fun hashCode(): Int {
        return arguments.hashCode()
    }

    override fun toString(): String {
        return "ActionResultFragmentToTabHostFragment(mavericksArg=$arguments)"
    }
}

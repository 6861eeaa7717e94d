/*
 * Navigation directions that reopen the folder screen on itself, carrying a
 * FolderFragment.Arguments value in the bundle under "mavericks:arg". The bundle is built fresh on
 * each read of arguments. Two actions are equal when their arguments are equal.
 */
package com.dranovel.docscanner.ui.folder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import java.io.Serializable

class FolderFragmentSelfAction(private val mavericksArg: FolderFragment.Arguments) : NavDirections {
    override val actionId: Int = R.id.action_folderFragment_self

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that is both Parcelable and Serializable is
            // stored as a Parcelable. The check is made on the declared class, not on the runtime
            // value.
            if (Parcelable::class.java.isAssignableFrom(FolderFragment.Arguments::class.java)) {
                result.putParcelable("mavericks:arg", mavericksArg as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FolderFragment.Arguments::class.java)) {
                result.putSerializable("mavericks:arg", mavericksArg as Serializable)
            } else {
                // If the type is neither, every read of arguments throws.
                throw UnsupportedOperationException(
                    FolderFragment.Arguments::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderFragmentSelfAction) return false

        if (mavericksArg != other.mavericksArg) return false

        return true
    }

    override fun hashCode(): Int {
        return mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionFolderFragmentSelf(mavericksArg=$mavericksArg)"
    }
}

/*
 * Describes the navigation step from the document screen to the document edit screen, holding the
 * edit screen's Arguments. actionId names the navigation action, and each read of arguments packs
 * the held value into a new Bundle under "mavericks:arg". Two instances are equal exactly when
 * their held values are equal.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment.Arguments
import java.io.Serializable

class ActionDocumentFragmentToDocumentEditFragment : NavDirections {
    val mavericksArg: Arguments

    override val actionId: Int
        get() = R.id.action_documentFragment_to_documentEditFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type check runs on the Arguments class, not on the instance, so the same branch
            // is taken on every call. Parcelable takes precedence when both interfaces apply.
            if (Parcelable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Arguments::class.java)) {
                result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Arguments::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return result
        }

    constructor(mavericksArg: Arguments) : super() {
        this.mavericksArg = mavericksArg
    }

    /**
     * Identity short-circuits first; otherwise equality is delegated to mavericksArg, which keeps
     * it consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ActionDocumentFragmentToDocumentEditFragment) {
            return false
        } else if (this.mavericksArg != other.mavericksArg) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return this.mavericksArg.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentFragmentToDocumentEditFragment(mavericksArg=" +
            this.mavericksArg +
            ")"
    }
}

/*
 * Navigation direction from search to the document screen that packs its argument into a Bundle
 * under the key "mavericks:arg". Each read of arguments builds a new Bundle and uses reflection on
 * the Arguments class to choose Parcelable or Serializable storage.
 */
package app.search

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.document.DocumentFragment
import java.io.Serializable

data class SearchToDocumentNavArgs(val mavericksArg: DocumentFragment.Arguments) : NavDirections {
    override val actionId: Int = R.id.action_search_to_document

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both is stored as Parcelable. A
        // class that implements neither makes every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(DocumentFragment.Arguments::class.java)) {
            result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentFragment.Arguments::class.java)) {
            result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
        } else {
            throw UnsupportedOperationException(
                DocumentFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    override fun toString(): String = "ActionSearchFragmentToDocumentFragment(mavericksArg=" + mavericksArg + ")"
}

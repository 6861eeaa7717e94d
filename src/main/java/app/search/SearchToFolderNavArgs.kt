/*
 * Navigation direction from search to the folder screen. Its arguments getter wraps the folder
 * argument in a fresh Bundle under "mavericks:arg" and chooses the put method by the interfaces
 * FolderFragment.Arguments implements.
 */
package app.search

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.folder.FolderFragment
import java.io.Serializable

data class SearchToFolderNavArgs(val mavericksArg: FolderFragment.Arguments) : NavDirections {
    override val actionId: Int = R.id.action_search_to_folder

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // Parcelable takes precedence over Serializable. If neither applies, the getter throws
        // UnsupportedOperationException instead of returning an empty Bundle.
        if (Parcelable::class.java.isAssignableFrom(FolderFragment.Arguments::class.java)) {
            result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FolderFragment.Arguments::class.java)) {
            result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
        } else {
            throw UnsupportedOperationException(
                FolderFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
            )
        }
        return result
    }

    override fun toString(): String = "ActionSearchFragmentToFolderFragment(mavericksArg=" + mavericksArg + ")"
}

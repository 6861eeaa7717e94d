/*
 * Navigation direction from the image picker to the workbench. The workbench arguments are wrapped
 * in a new Bundle on each access, under the Mavericks argument key, so the target fragment can
 * read them as its Mavericks argument.
 */
package app.imagepicker.state

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import java.io.Serializable

data class ImagePickerToWorkbenchAction(
    val mavericksArg: WorkbenchFragment.Arguments,
) : NavDirections {
  override val actionId: Int
    get() = R.id.imagePickerToWorkbenchAction

  override val arguments: Bundle
    get() = Bundle().also { bundle ->
        val isParcelable = Parcelable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)
        if (isParcelable) {
          bundle.putParcelable("mavericks:arg", mavericksArg as Parcelable)
        } else {
          val isSerializable = Serializable::class.java.isAssignableFrom(WorkbenchFragment.Arguments::class.java)
          if (isSerializable) {
            bundle.putSerializable("mavericks:arg", mavericksArg as Serializable)
          } else {
            // Only when Arguments implements neither interface does reading arguments throw.
            throw UnsupportedOperationException(WorkbenchFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
          }
        }
      }

  override fun toString(): String =
      "ActionImagePickerFragmentToWorkbenchFragment(mavericksArg=$mavericksArg)"
}

/*
 * Describes the navigation step from the folder screen to the image picker. The action id names
 * the route, and each read of arguments wraps the single argument in a Bundle under
 * "mavericks:arg". Equality and hashing are defined by that argument.
 */
package app.folder.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment
import java.io.Serializable

class FolderToImagePickerAction(
  val mavericksArg: ImagePickerFragment.Arguments
) : NavDirections {
  override val actionId: Int = R.id.action_folder_fragment_to_image_picker_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The choice is made from the argument's static class, so it is the same for every instance.
      // Parcelable takes priority over Serializable.
      if (Parcelable::class.java.isAssignableFrom(ImagePickerFragment.Arguments::class.java)) {
        result.putParcelable("mavericks:arg", this.mavericksArg as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ImagePickerFragment.Arguments::class.java)) {
        result.putSerializable("mavericks:arg", this.mavericksArg as Serializable)
      } else {
        throw UnsupportedOperationException(ImagePickerFragment.Arguments::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FolderToImagePickerAction) return false
    if (this.mavericksArg != other.mavericksArg) return false
    return true
  }

  /**
   * This uses only the argument's hash, which keeps it consistent with equals.
   */
  override fun hashCode(): Int {
    return mavericksArg.hashCode()
  }

  override fun toString(): String {
    return "ActionFolderFragmentToImagePickerFragment(mavericksArg=$mavericksArg)"
  }
}

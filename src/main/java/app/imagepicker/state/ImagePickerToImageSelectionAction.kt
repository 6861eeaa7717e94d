/*
 * Navigation direction from the image picker to image selection. It packs the screen arguments
 * into a Bundle under the key Mavericks reads its fragment argument from. A fresh Bundle is built
 * on every read of arguments.
 */
package app.imagepicker.state

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment
import java.io.Serializable

data class ImagePickerToImageSelectionAction(
        val mavericksArg: ImageSelectionFragment.Arguments,
) : NavDirections {

  override val actionId: Int
    get() = R.id.imagePickerToImageSelectionAction

  override val arguments: Bundle
    get() = Bundle().also { bundle ->
        val isParcelable = Parcelable::class.java.isAssignableFrom(ImageSelectionFragment.Arguments::class.java)
        if (isParcelable) {
          bundle.putParcelable("mavericks:arg", mavericksArg as Parcelable)
        } else {
          val isSerializable = Serializable::class.java.isAssignableFrom(ImageSelectionFragment.Arguments::class.java)
          if (isSerializable) {
            bundle.putSerializable("mavericks:arg", mavericksArg as Serializable)
          } else {
            // Reached only if Arguments implements neither interface. The exception then surfaces
            // when the navigation reads arguments.
            throw UnsupportedOperationException(ImageSelectionFragment.Arguments::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
          }
        }
      }

  override fun toString(): String =
      "ActionImagePickerFragmentToImageSelectionFragment(mavericksArg=$mavericksArg)"

}

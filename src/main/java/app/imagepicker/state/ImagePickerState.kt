/*
 * Holds the image picker screen's Mavericks state: the permission flag, the async image load
 * result, the selected ids (persisted across process recreation by @PersistState) and scan
 * progress. The getters derive lists by looking the selected ids up in the loaded images.
 */
package app.imagepicker.state

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.dranovel.docscanner.domain.mediadatabase.MediaImage

data class ImagePickerState(
  val hasReadImagesPermission: Boolean = false,
  val mediaImagesResult: ValueSupplier<List<MediaImage>, Throwable> = AsyncEmpty,
  @PersistState val selectedItemIds: List<Long> = emptyList(),
  val isScanningImages: Boolean = false,
  val scanningProgress: Float = 0f,
) : MavericksState {

  val mediaImages: List<MediaImage>
    get() = mediaImagesResult() ?: emptyList()

  /**
   * Keeps selection order and drops ids missing from the loaded list, e.g. ids [5, 9] with only 9
   * loaded gives [image 9].
   */
  val selectedImages: ArrayList<MediaImage>
    get() = ArrayList(selectedItemIds.mapNotNull { id -> mediaImages.firstOrNull { it.id == id } })

  val isAnySelected: Boolean
    get() = selectedItemIds.isNotEmpty()

  /**
   * Null when nothing is selected or when the first selected id is not among the loaded images.
   */
  val selectedImage: MediaImage?
    get() = selectedItemIds.firstOrNull()?.let { id -> mediaImages.firstOrNull { it.id == id } }
}

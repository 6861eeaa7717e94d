/*
 * Finishes the image selection fragment with its result as soon as the collected image list is
 * empty.
 */
package imageselection

import com.dranovel.docscanner.ui.imageselection.ImageItem
import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment

private class ImageListEmptyCollector(
  private val fragment: ImageSelectionFragment,
) {
  suspend operator fun invoke(imageItems: List<ImageItem>) {
    if (imageItems.isEmpty()) fragment.finishWithResult()
  }
}

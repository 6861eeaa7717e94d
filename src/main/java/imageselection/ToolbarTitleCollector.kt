/*
 * Sets the toolbar title to the dia_imageCount plural string, with the collected number choosing
 * the plural form and filling the format argument.
 */
package imageselection

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment

private class ToolbarTitleCollector(
  private val fragment: ImageSelectionFragment,
) {
  suspend operator fun invoke(position: Int) {
    fragment.binding.toolbar.title =
      fragment.resources.getQuantityString(
        R.plurals.dia_imageCount,
        position,
        position
      )
  }

}

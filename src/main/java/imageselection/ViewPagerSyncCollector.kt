/*
 * Moves the pager to the collected position without animation, and only when it isn't already
 * showing that page.
 */
package imageselection

import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment

private class ViewPagerSyncCollector(
  private val fragment: ImageSelectionFragment,
) {
  suspend operator fun invoke(position: Int) {
    if (position != fragment.binding.pager.currentItem) {
      fragment.binding.pager.setCurrentItem(position, false)
    }
  }
}

/*
 * Forwards each page the pager selects to the fragment's view model as a PageSelected event with
 * that position.
 */
package imageselection

import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.ui.imageselection.ImageSelectionFragment

private class ImagePageChangeListener(
  private val fragment: ImageSelectionFragment,
) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    fragment.viewModel.onEvent(ImageSelectionEvent.PageSelected(position))
  }
}

/*
 * Maps each selected ViewPager2 position to a page id and stores it as the active item.
 */
package app.imageeditor

import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment

class PageChangeListener(
    private val pageIds: ArrayList<Long>,
    private val fragment: ImageEditorFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions beyond the id list are ignored, leaving the active item unchanged.
        pageIds.getOrNull(position)?.let { pageId ->
            fragment.viewModel.updateState { copy(activeItemId = pageId) }
        }
    }
}

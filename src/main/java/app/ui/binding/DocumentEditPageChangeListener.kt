/*
 * ViewPager2 callback that sends every selected page position to the edit fragment's view model as
 * a ProgressUpdater state update.
 */
package app.ui.binding

import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

class DocumentEditPageChangeListener(
    private val fragment: DocumentEditFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.updateState(ProgressUpdater(position))
    }
}

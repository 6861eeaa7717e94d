/*
 * Forwards ViewPager2 page selections to the workbench view model as the active item index,
 * waiting for state first.
 */
package app.workbench4

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment
import kotlinx.coroutines.launch

class WorkbenchPageChangeListener(val fragment: WorkbenchFragment) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    // The previous job is cancelled before a new one starts, so a quick run of page changes leaves
    // only the newest position pending; the view lifecycle scope also cancels the job when the
    // view is destroyed.
    fragment.pendingJob?.cancel()
                    fragment.pendingJob =
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.viewModel.awaitState()
                            fragment.viewModel.setActiveItemIndex(position)
                        }
  }
}

/*
 * Scrolls the workbench pages list smoothly to each position it receives, using a
 * CenterSmoothScroller.
 */
package app.workbench4

import app.ui.CenterSmoothScroller
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class ScrollToPositionContinuation(val fragment: WorkbenchFragment) : suspend (Int) -> Unit {
  override suspend fun invoke(scrollToPosition: Int) {
    // Negative positions such as -1 start no scroll.
    if (scrollToPosition >= 0) {
                        fragment.binding.pagesRecyclerView.apply {
                            val smoothScroller = CenterSmoothScroller(context)
                            smoothScroller.targetPosition = scrollToPosition
                            // With no layout manager set, the scroller is built but nothing
                            // scrolls.
                            layoutManager?.startSmoothScroll(smoothScroller)
                        }
                    }
  }
}

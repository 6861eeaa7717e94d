/*
 * Scrolls a list to a given index unless that item is already fully visible, and a shared flag can
 * suppress one call.
 */
package imageselection

import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref

internal class BottomRecyclerScrollCollector(
  private val state: Ref.BooleanRef,
  private val layoutManager: LinearLayoutManager,
) {
  suspend operator fun invoke(index: Int) {
    // A set flag skips this update once
    if (state.element) {
      state.element = false
      return
    }
    // Both positions are -1 when no item is completely visible, so the range check fails and the
    // list scrolls.
    val firstVisibleViewIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
    val lastVisibleViewIndex = layoutManager.findLastCompletelyVisibleItemPosition()
    if (firstVisibleViewIndex <= index && index <= lastVisibleViewIndex) {
      return
    }
    layoutManager.scrollToPosition(index)
  }
}

package tabs

import androidx.recyclerview.widget.RecyclerView

/**
 * A page of the tab host; onRefresh brings the page back to its start (its list to the top).
 */
interface TabPage {
    fun onRefresh()
}

/** Scrolls the list back to its first item. */
fun scrollToTop(recyclerView: RecyclerView) {
    recyclerView.scrollToPosition(0)
}

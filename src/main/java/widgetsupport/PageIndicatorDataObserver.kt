package widgetsupport

import androidx.recyclerview.widget.RecyclerView
import com.dranovel.docscanner.ui.widgets.PageIndicatorView

/**
 * Redraws the indicator when the pager's adapter gains, loses or replaces pages.
 */
class PageIndicatorDataObserver(private val view: PageIndicatorView) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        view.updateIndicators()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        view.updateIndicators()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        view.updateIndicators()
    }
}

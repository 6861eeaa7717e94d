package widgetsupport

import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.ui.widgets.PageIndicatorView

/**
 * Redraws the indicator when its pager settles on another page.
 */
class PageIndicatorPageChangeCallback(private val view: PageIndicatorView) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        view.updateIndicators()
    }
}

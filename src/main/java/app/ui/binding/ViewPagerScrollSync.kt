/*
 * Moves the edit screen's pager to the given page index without smooth scrolling. The call is
 * skipped when the pager already shows that page.
 */
package app.ui.binding

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment

class ViewPagerScrollSync(
    private val fragment: DocumentEditFragment,
) : suspend (Int) -> Unit {
    override suspend fun invoke(pageIndex: Int) {
        val viewPager = fragment.requireBinding().viewPager
        if (pageIndex != viewPager.currentItem) {
            viewPager.setCurrentItem(pageIndex, false)
        }
    }
}

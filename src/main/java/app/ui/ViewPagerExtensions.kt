/*
 * Makes a ViewPager2 need a longer drag before its pages start scrolling, by writing a larger slop
 * into the inner RecyclerView's private field. Any reflection failure is only logged, and the
 * default slop stays.
 */
package app.ui

import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import logging.AppLog

// Raises the touch slop of the pager's inner RecyclerView through reflection on its shrunk field names
fun ViewPager2.setTouchSlop() {
    val touchSlopMultiplier = 2.5f
    // Example: a scaled paging slop of 17 px times 2.5 is 42.5, which toInt truncates to 42.
    val touchSlop = (ViewConfiguration.get(context).scaledPagingTouchSlop * touchSlopMultiplier).toInt()
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as? RecyclerView

        // If the field holds null or a non-RecyclerView value, the write is skipped without
        // logging.
        if (recyclerView != null) {
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            touchSlopField.set(recyclerView, touchSlop)
        }
    } catch (e: Exception) {
        AppLog.d(e, "Failed to call setTouchSlop on ViewPager2")
    }
}

/*
 * Checks PageIndicatorView against a ViewPager2 whose adapter has three blank full-size pages. The
 * label reads the position plus one over the page count, and each arrow is disabled at its own
 * end. The context wraps the application in the app theme, so the indicator's layout can resolve
 * its themed attributes.
 */
package com.dranovel.docscanner.ui.widgets

import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dranovel.docscanner.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListWidgetsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun pageIndicatorCountsPagesAndDisablesTheArrowAtEachEnd() {
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each page is an empty View with MATCH_PARENT layout params, which ViewPager2
            // requires of its pages.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        val indicator = PageIndicatorView(context, null)
        // Connecting reads the pager's current page straight away, so the label already reads
        // "1/3" before any page change.
        indicator.setupWithViewPager(pager)
        val label = indicator.findViewById<TextView>(R.id.label)
        val left = indicator.findViewById<View>(R.id.left_arrow)
        val right = indicator.findViewById<View>(R.id.right_arrow)
        assertEquals("1/3", label.text.toString())
        assertFalse(left.isEnabled)
        assertTrue(right.isEnabled)

        // Jumping without smooth scrolling changes the page at once, so the label and arrows are
        // updated before the next assertions.
        pager.setCurrentItem(2, false)
        assertEquals("3/3", label.text.toString())
        assertTrue(left.isEnabled)
        assertFalse(right.isEnabled)
    }
}

/*
 * After each layout, sets the child's overscroll mode from whether the content can scroll either
 * way: off when it fits, and on only while it can scroll.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class CustomPreferenceNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs, 2130969520) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getChildAt(0)?.let { child ->
            val canScroll = canScrollVertically(-1) or canScrollVertically(1)
            child.overScrollMode =
                if (canScroll) {
                    View.OVER_SCROLL_IF_CONTENT_SCROLLS
                } else {
                    View.OVER_SCROLL_NEVER
                }
        }
    }
}

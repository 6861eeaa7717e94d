package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView

open class CustomEpoxyRecyclerView
constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
    EpoxyRecyclerView(context, attrs, defStyle) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Set default removeAdapterDelayMs to 1500ms
        setDelayMsWhenRemovingAdapterOnDetach(1500)
        // Disable scroll bars
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)
    }

    final override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Stop a settling fling as soon as a new touch begins
        if (e.actionMasked == MotionEvent.ACTION_DOWN && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            // The idle state is set first, so the super call does not treat this down event as
            // catching the fling. stopScroll() also stops the flinger and any smooth scroller.
            stopScroll()
        }
        return super.onInterceptTouchEvent(e)
    }

    final override fun shouldShareViewPoolAcrossContext(): Boolean {
        return false
    }
}

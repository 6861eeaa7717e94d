/*
 * Shows the bar only after 250 ms, and cancels that if it is hidden first. Hiding always happens
 * at once.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A progress bar widget that hides itself if entire work happens under a short timeout. */
class DelayedProgressBar
constructor(context: Context, attrs: AttributeSet?) :
    ProgressBar(
        context,
        attrs,
        android.R.attr.progressBarStyle,
    ) {
    // This is the requested visibility, which can run up to 250 ms ahead of what is shown.
    var pendingVisibility: Int = visibility

    val showRunnable = Runnable { super.setVisibility(VISIBLE) }

    override fun onDetachedFromWindow() {
        // Applies the requested state now and drops any posted show before the view leaves its
        // window.
        setVisibilityImmediately(pendingVisibility)
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        if (pendingVisibility == visibility) {
            return
        }
        pendingVisibility = visibility
        // If the bar is set visible at 0 ms and gone at 200 ms, this drops the pending show, so
        // the bar never appears.
        removeCallbacks(showRunnable)
        if (!isAttachedToWindow || visibility != VISIBLE) {
            super.setVisibility(visibility)
        } else {
            postDelayed(showRunnable, 250)
        }
    }

    fun setVisibilityImmediately(visibility: Int) {
        pendingVisibility = visibility
        removeCallbacks(showRunnable)
        super.setVisibility(visibility)
    }
}

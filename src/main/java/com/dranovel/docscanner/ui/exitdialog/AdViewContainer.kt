/*
 * A FrameLayout that reports every finished touch to an optional hook and still passes each event
 * on to its children.
 */
package com.dranovel.docscanner.ui.exitdialog

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class AdViewContainer constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0) {

    var onClickHook: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Fires for any gesture ending over the container, tap or drag, before the children
        // receive the up event.
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            onClickHook?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}

/*
 * Measures as a square by passing the width spec's size as an exact height spec, so a width spec
 * of 320 px gives a height of 320 px.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout
constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY,
            ),
        )
    }
}

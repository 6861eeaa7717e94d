/*
 * Draws a colour choice as a disc of currentInsideColor centred in the view. When selected, the
 * disc shrinks and a ring of the same colour surrounds it. The colour is read from the insideColor
 * attribute at inflation. Setting customColor changes the colour and redraws, and the setSelected
 * override redraws whenever the selection changes.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dranovel.docscanner.R
import units.dp2px

/**
 * A round colour choice of the signature pad: a disc of currentInsideColor, ringed when selected.
 * The colour comes from the insideColor attribute, or from customColor for the custom button.
 */
class ColorSelectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Assigning this directly does not redraw; the customColor setter does.
     */
    var currentInsideColor: Int = Color.BLACK

    var customColor: Int
        get() = currentInsideColor
        set(value) {
            currentInsideColor = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ringWidth = dp2px(2f, resources.displayMetrics)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ColorSelectButton)
        currentInsideColor = a.getColor(R.styleable.ColorSelectButton_insideColor, Color.BLACK)
        // The TypedArray is recycled as soon as the colour is read.
        a.recycle()
        isClickable = true
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Redraws so the ring appears or disappears with the new selected state.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Example with a 48×48 px view and a 4 px ring: cx = 24, so the radius is 20. A selected
        // disc is drawn with radius 20 − 8 = 12, and the ring stroke, centred on 20, spans 18 to
        // 22, leaving a 6 px gap.
        val radius = minOf(cx, cy) - ringWidth
        paint.style = Paint.Style.FILL
        paint.color = currentInsideColor
        canvas.drawCircle(cx, cy, if (isSelected) radius - 2 * ringWidth else radius, paint)
        if (isSelected) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = ringWidth
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }
}

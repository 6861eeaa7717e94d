package com.dranovel.docscanner.ui.signatureeditor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import units.dp2px

/**
 * Shows the pen width as a dot while the width slider is dragged, drawn 30% larger than the
 * stroke.
 */
class SignatureBrushPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var penWidthDp: Int = 6
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = dp2px(penWidthDp.toFloat(), resources.displayMetrics) * 1.3f
        canvas.drawCircle(width / 2f, height / 2f, size / 2, paint)
    }
}

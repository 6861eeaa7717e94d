package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The camera's hint: the outline of a page, inset by [margin] on every side, to show where the
 * document goes; the tip balloon is anchored above it.
 */
class CameraDocumentDemoView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(margin, margin, width - margin, height - margin, paint)
    }

    companion object {
        /** The outline's inset, in pixels. */
        const val margin = 30f
    }
}

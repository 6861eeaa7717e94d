package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the last preview frame turned into a bitmap by the scan engine; the capture animation
 * starts from its bounds.
 */
class CameraScanPreviewView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.FIT_XY
    }

    fun setPreviewBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }
}

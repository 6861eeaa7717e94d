/*
 * Extends PhotoView to shade the image everywhere except its OCR text blocks. Block corners are
 * fractions of the drawable's intrinsic size. Drawing after padding and imageMatrix puts the
 * shading in the same coordinates as the zoomed and panned image. Assigning ocrData redraws the
 * view.
 */
package com.dranovel.docscanner.ui.documentedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView
import com.dranovel.docscanner.domain.ocr.OcrData

class OcrPhotoView constructor(context: Context, attrs: AttributeSet?) : PhotoView(context, attrs, 0) {

    var ocrData: OcrData? = null
        set(value) {
            field = value
            invalidate()
        }

    private val bgPaint by lazy { Paint() }

    private val tempPath by lazy { Path() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is overlaid until both OCR data and an image are present.
        val ocrData = ocrData ?: return
        val drawable = drawable ?: return

        val newWidth = drawable.intrinsicWidth.toFloat()
        val newHeight = drawable.intrinsicHeight.toFloat()

        val canvasSaved = canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        canvas.concat(imageMatrix)

        // Cut every text block out of the clip so the background only covers non-text areas.
        for (block in ocrData.blocks) {
            val blockShape = block.shape

            // Blocks without corner points are not cut out, so they stay shaded.
            val corners = blockShape.cornerPoints ?: continue

            tempPath.reset()
            // Corners scale by the intrinsic size: an x of 0.25 on an 800-pixel-wide drawable
            // lands at 200.
            tempPath.moveTo(corners.tl.x * newWidth, corners.tl.y * newHeight)
            tempPath.lineTo(corners.tr.x * newWidth, corners.tr.y * newHeight)
            tempPath.lineTo(corners.br.x * newWidth, corners.br.y * newHeight)
            tempPath.lineTo(corners.bl.x * newWidth, corners.bl.y * newHeight)
            tempPath.close()

            canvas.clipPath(tempPath, Region.Op.DIFFERENCE)
        }

        canvas.drawRect(0f, 0f, newWidth, newHeight, bgPaint)
        // Restores the translation, matrix and accumulated clips so later drawing is unaffected.
        canvas.restoreToCount(canvasSaved)
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
    }
}

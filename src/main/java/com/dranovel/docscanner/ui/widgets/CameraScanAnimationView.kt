package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import com.dranovel.docscanner.domain.scanner.CropPoints

/**
 * The camera's overlay: the page edges found in the live preview (crop points as fractions of the
 * view) and the tiles of captured pages on their way to the picture collection.
 */
class CameraScanAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val tiles = ArrayList<Tile>()

    val bounceInterpolator: Interpolator = OvershootInterpolator(1.2f)

    /** The page edges drawn now, as fractions of the view. */
    var cropPoints: CropPoints? = null
        private set

    private val edgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.rgb(0x4C, 0xAF, 0x50)
    }

    private val edgePath = Path()

    fun setCropPoints(points: CropPoints?) {
        cropPoints = points
        invalidate()
    }

    /** [view]'s bounds in this view's coordinates. */
    fun getRelativeBounds(view: View): RectF {
        val own = IntArray(2)
        val other = IntArray(2)
        getLocationInWindow(own)
        view.getLocationInWindow(other)
        val left = (other[0] - own[0]).toFloat()
        val top = (other[1] - own[1]).toFloat()
        return RectF(left, top, left + view.width, top + view.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val points = cropPoints
        if (points != null) {
            val w = width.toFloat()
            val h = height.toFloat()
            edgePath.reset()
            edgePath.moveTo(points.topLeft.x * w, points.topLeft.y * h)
            edgePath.lineTo(points.topRight.x * w, points.topRight.y * h)
            edgePath.lineTo(points.bottomRight.x * w, points.bottomRight.y * h)
            edgePath.lineTo(points.bottomLeft.x * w, points.bottomLeft.y * h)
            edgePath.close()
            canvas.drawPath(edgePath, edgePaint)
        }
        for (tile in tiles) {
            val bitmap = tile.bitmap ?: continue
            canvas.drawBitmapMesh(bitmap, 1, 1, tile.mesh, 0, null, 0, null)
        }
    }
}

// Stand-in for PhotoView's attacher (com.github.chrisbanes:PhotoView, not served by the registry):
// keeps the base matrix (the drawable fitted into the view, turned by the base rotation) and the
// supp matrix (the user's zoom and pan), and shows their product on the ImageView. The touches that
// the app's own handler leaves go to the zoom and pan gestures: a pinch zooms around its focus (never
// below the fitted size), one finger pans a zoomed page, and the page keeps covering the view.
package com.github.chrisbanes.photoview

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

class PhotoViewAttacher(private val imageView: ImageView) : View.OnTouchListener {
    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()

    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    var baseRotation = 0f
        private set

    fun setRotationTo(degrees: Float) {
        baseRotation = degrees % 360
        update()
    }

    fun getSuppMatrix(matrix: Matrix) {
        matrix.set(suppMatrix)
    }

    fun setSuppMatrix(matrix: Matrix): Boolean {
        suppMatrix.set(matrix)
        imageView.imageMatrix = drawMatrix()
        return true
    }

    private fun drawMatrix(): Matrix {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        return drawMatrix
    }

    /** Fits the drawable, turned by the base rotation, into the view (FIT_CENTER). */
    fun update() {
        val drawable = imageView.drawable
        val viewWidth = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat()
        val viewHeight = (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat()
        baseMatrix.reset()
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            val bounds = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            baseMatrix.postRotate(baseRotation, bounds.centerX(), bounds.centerY())
            baseMatrix.mapRect(bounds)
            baseMatrix.postConcat(Matrix().apply {
                setRectToRect(bounds, RectF(0f, 0f, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER)
            })
        }
        imageView.imageMatrix = drawMatrix()
    }

    /** Sees each touch first (the app's signature editor); what it consumes goes no further. */
    var touchInterceptor: View.OnTouchListener? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean =
        touchInterceptor?.onTouch(v, event) == true || handleGesture(v, event)

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val values = FloatArray(9).also { suppMatrix.getValues(it) }
            val factor = maxOf(values[Matrix.MSCALE_X] * detector.scaleFactor, 1f) / values[Matrix.MSCALE_X]
            suppMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            showInBounds()
            return true
        }
    })
    private var lastX = 0f
    private var lastY = 0f

    /** The zoom and pan gestures: every touch that reaches them is consumed. */
    fun handleGesture(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // The pan follows the first finger still down.
        val index = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP && event.actionIndex == 0) 1 else 0
        val x = event.getX(index)
        val y = event.getY(index)
        if (event.actionMasked == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress) {
            suppMatrix.postTranslate(x - lastX, y - lastY)
            showInBounds()
        }
        lastX = x
        lastY = y
        return true
    }

    /** Moves the page back so that it covers the view where it is larger, and centres it where it is smaller. */
    private fun showInBounds() {
        val drawable = imageView.drawable ?: return
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        drawMatrix().mapRect(rect)
        val viewWidth = (imageView.width - imageView.paddingLeft - imageView.paddingRight).toFloat()
        val viewHeight = (imageView.height - imageView.paddingTop - imageView.paddingBottom).toFloat()
        fun shift(start: Float, end: Float, size: Float) = when {
            end - start <= size -> (size - (end - start)) / 2 - start
            start > 0 -> -start
            end < size -> size - end
            else -> 0f
        }
        suppMatrix.postTranslate(shift(rect.left, rect.right, viewWidth), shift(rect.top, rect.bottom, viewHeight))
        imageView.imageMatrix = drawMatrix()
    }
}

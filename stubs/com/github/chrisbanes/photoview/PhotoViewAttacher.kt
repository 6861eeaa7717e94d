package com.github.chrisbanes.photoview

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

/**
 * Stand-in for PhotoView's attacher (com.github.chrisbanes:PhotoView, not served by the registry):
 * keeps the base matrix (the drawable fitted into the view, turned by the base rotation) and the
 * supp matrix (the user's zoom and pan), and shows their product on the ImageView. No gestures.
 */
class PhotoViewAttacher(private val imageView: ImageView) : View.OnTouchListener {
    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()

    var isZoomable = true

    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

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
        imageView.imageMatrix = getDrawMatrix()
        return true
    }

    val imageMatrix: Matrix
        get() = drawMatrix

    fun getDrawMatrix(): Matrix {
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
        imageView.imageMatrix = getDrawMatrix()
    }

    /** Sees each touch first (the app's signature editor); what it consumes goes no further. */
    var touchInterceptor: View.OnTouchListener? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean =
        touchInterceptor?.onTouch(v, event) == true || handleGesture(v, event)

    /** The zoom and pan gestures, which the stand-in does not rebuild: nothing is consumed. */
    fun handleGesture(v: View, event: MotionEvent): Boolean = false
}

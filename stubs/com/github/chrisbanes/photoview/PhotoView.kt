// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, the app's variant; not served by the
// registry): an ImageView showing its drawable fitted and turned by the attacher's matrices, zoomed
// and panned by its gestures, with the members the app calls.
package com.github.chrisbanes.photoview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    val attacher = PhotoViewAttacher(this)

    init {
        super.setScaleType(ScaleType.MATRIX)
        setOnTouchListener(attacher)
    }

    fun setSuppMatrix(matrix: Matrix): Boolean = attacher.setSuppMatrix(matrix)

    /** Turns the page to degrees, over 200 ms when animate is set. */
    fun rotateTo(degrees: Float, animate: Boolean) {
        if (!animate) {
            attacher.setRotationTo(degrees)
            return
        }
        ValueAnimator.ofFloat(attacher.baseRotation, degrees).apply {
            duration = 200L
            addUpdateListener { attacher.setRotationTo(it.animatedValue as Float) }
            start()
        }
    }

    /** Fades the view in or out to visibility over duration ms. */
    fun animateVisibility(visibility: Int, duration: Long) {
        val visible = visibility == VISIBLE
        animate().cancel()
        if (visible) {
            alpha = 0f
            this.visibility = VISIBLE
        }
        animate().alpha(if (visible) 1f else 0f).setDuration(duration)
            .withEndAction { this.visibility = visibility }.start()
    }

    /** Replaces the drawable and keeps the user's zoom and pan. */
    fun setImageDrawableWithKeepingSuppMatrix(drawable: Drawable?) {
        val supp = Matrix().also { attacher.getSuppMatrix(it) }
        setImageDrawable(drawable)
        attacher.setSuppMatrix(supp)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The ImageView constructor sets an android:src drawable before attacher exists.
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) attacher.update()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) attacher.update()
        return changed
    }
}

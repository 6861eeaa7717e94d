/*
 * Gives a BottomNavigationView a background that draws a line along its top edge, and resizes its
 * first child. Both changes are made once in init, after the superclass has built its children and
 * default background. While the view is partly transparent, it takes all touches so its items
 * can't be tapped.
 */
package com.dranovel.docscanner.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * Custom bottom navigation view that draws a top line over its background.
 */
@Suppress("LeakingThis")
class CustomBottomNavigationView
constructor(context: Context, attrs: AttributeSet?) :
    BottomNavigationView(context, attrs, 0) {
    init {

        run {
            // Update the height of the first child
            val toolbarView = getChildAt(0)
            (toolbarView.layoutParams as FrameLayout.LayoutParams).apply {
                height = resources.getDimensionPixelSize(2131165310)
                // Assigning the params back makes the view lay out again, so the new height takes
                // effect.
                toolbarView.layoutParams = this
            }
        }

        run {
            // Update background drawable
            val backgroundDrawable =
                background as? MaterialShapeDrawable

            // Keeps the old fill color; when the current background is not a
            // MaterialShapeDrawable, null is passed instead.
            val newBackgroundDrawable = TopLineDrawable(context)
            newBackgroundDrawable.setFillColor(
                backgroundDrawable?.fillColor
            )
            // Lets the drawable tint its fill by elevation, following the theme's overlay
            // settings.
            newBackgroundDrawable.initializeElevationOverlay(context)

            background = newBackgroundDrawable
        }
    }

    class TopLineDrawable(val context: Context) : MaterialShapeDrawable() {
        val linePaint: Paint =
            Paint().apply {
                // This is 2dp in pixels, cut to whole pixels: at a density of 2.625 it is 5.25, so
                // the line is drawn 5 pixels wide.
                strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt().toFloat()
                color = ContextCompat.getColor(context, 2131100372)
            }

        override fun draw(canvas: Canvas) {
            super.draw(canvas)

            val bounds = getBoundsAsRectF()

            // The line is drawn after the fill so it stays on top, and the stroke is centered on
            // the top edge of the bounds.
            canvas.drawLine(
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.top,
                linePaint,
            )
        }

        /**
         * This always returns false, so any base-class check of this method takes its
         * non-round-rect branch.
         */
        override fun isRoundRect(): Boolean {
            return false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true claims the whole gesture, so no child gets touch events while alpha is
        // below 0.99.
        if (this.alpha < 0.99f) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}

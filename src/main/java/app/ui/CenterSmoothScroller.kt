/*
 * Scrolls a RecyclerView so the target view ends up centred. Each pixel takes three times the base
 * scroll time, but no single duration exceeds 500 ms.
 */
package app.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import kotlin.math.min

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // Averages the start- and end-aligned offsets, which centres the target
    override fun calculateDxToMakeVisible(v: View, dt: Int): Int {
        val decoratedStart: Int = super.calculateDxToMakeVisible(v, -1)
        val decoratedEnd: Int = super.calculateDxToMakeVisible(v, 1)
        // For example, offsets of -100 to align the start and 60 to align the end give (-100 + 60)
        // / 2 = -20.
        return (decoratedStart + decoratedEnd) / 2
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return super.calculateSpeedPerPixel(displayMetrics) * 3.0f
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        // Long distances therefore keep a 500 ms duration instead of taking longer.
        return min(super.calculateTimeForScrolling(dx), 500)
    }
}

package ui.matrix

import android.view.View
import rendering.DrawInvalidator

/**
 * Invalidates the given view.
 */
object ViewInvalidator {
    fun invalidateView(v: View) {
        // Only forwards to DrawInvalidator and adds nothing of its own.
        DrawInvalidator.invalidate(v)
    }
}

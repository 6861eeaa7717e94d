/*
 * Copies each animated colour value from a ValueAnimator into the button's inside colour and
 * redraws the button, so the colour changes on every animation frame.
 */
package app.signature.editor

import android.animation.ValueAnimator
import com.dranovel.docscanner.ui.signatureeditor.ColorSelectButton

internal class ColorAnimatorUpdateListener internal constructor(private val button: ColorSelectButton) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator has to produce Int values, such as an ARGB evaluator does, or this cast
        // throws.
        val color: Int = animation.animatedValue as Int
        this.button.currentInsideColor = color
        this.button.invalidate()
    }
}

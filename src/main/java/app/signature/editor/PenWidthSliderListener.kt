/*
 * Tracks whether the user is dragging the pen width slider. A touch start logs a penWidth click
 * and sets the touched flag in the pad state, and a touch stop clears the flag.
 */
package app.signature.editor

import com.google.android.material.slider.Slider
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment
import app.analytics.Events

internal class PenWidthSliderListener(private val fragment: SignaturePadFragment) :
    Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        Events.SignPadEvents.group.click("penWidth").log()
        fragment.viewModel.updateState(SetPenWidthSliderTouchedAction(true))
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.viewModel.updateState(SetPenWidthSliderTouchedAction(false))
    }
}

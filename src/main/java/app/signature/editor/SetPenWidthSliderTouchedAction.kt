/*
 * A state reducer that copies the pad state with isPenWidthSliderTouched set to the given flag and
 * leaves other fields unchanged.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState

internal class SetPenWidthSliderTouchedAction(touched: Boolean) :
    Function1<SignaturePadState, SignaturePadState> {
    private val touched: Boolean = touched

    override operator fun invoke(it: SignaturePadState): SignaturePadState {
        return it.copy(isPenWidthSliderTouched = touched)
    }
}

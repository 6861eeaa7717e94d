/*
 * A state reducer that copies the pad state with penWidthDp set to the given whole-number width.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState

internal class SetPenWidthStateAction(penWidth: Int) :
    Function1<SignaturePadState, SignaturePadState> {
    private val penWidth: Int = penWidth

    override operator fun invoke(it: SignaturePadState): SignaturePadState {
        return it.copy(penWidthDp = penWidth)
    }
}

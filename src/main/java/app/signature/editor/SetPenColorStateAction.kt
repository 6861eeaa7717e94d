/*
 * A state reducer that copies the pad state with customColor set to the given value and leaves
 * every other field unchanged.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState

internal class SetPenColorStateAction(colorIndex: Int) :
    Function1<SignaturePadState, SignaturePadState> {
    private val colorIndex: Int = colorIndex

    override operator fun invoke(it: SignaturePadState): SignaturePadState {
        return it.copy(customColor = colorIndex)
    }
}

/*
 * A reducer that copies the pad state, taking isUndoable from the first constructor argument and
 * isRedoable from the second. Other fields stay unchanged.
 */
package app.signature.editor

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState

internal class SetPreviewStateAction(
    showPreview: Boolean,
    private val enableSave: Boolean,
) : Function1<SignaturePadState, SignaturePadState> {
    private val showPreview: Boolean = showPreview

    override operator fun invoke(it: SignaturePadState): SignaturePadState {
        return it.copy(isUndoable = showPreview, isRedoable = enableSave)
    }
}

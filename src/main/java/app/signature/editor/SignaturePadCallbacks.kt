/*
 * Passes signature pad view events on to the fragment's view model. Clearing the pad sends
 * DirtyEvent(8).
 */
package app.signature.editor

import app.shared.DirtyEvent
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment
import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView

class SignaturePadCallbacks(
    val fragment: SignaturePadFragment,
) : SignaturePadView.Listener {
    override fun onPadCleared() {
        fragment.viewModel.onEvent(DirtyEvent(8))
    }

    override fun onPathsUpdated() {
        // Each path update sends PreviewUpdated: undo is available when the pad's undo path list
        // is not empty, and redo when its redo path list is not empty. For example, after one
        // stroke that has been undone, isUndoable is false and isRedoable is true.
        val signaturePad = fragment.binding.signaturePad
        fragment.viewModel.onEvent(
            SignaturePadEvent.PreviewUpdated(
                isUndoable = signaturePad.undoPaths.isNotEmpty(),
                isRedoable = signaturePad.redoPaths.isNotEmpty(),
            ),
        )
    }
}

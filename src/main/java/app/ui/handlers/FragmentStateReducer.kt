/*
 * Each instance picks one of nine behaviours by the caseIndex fixed at construction, then casts
 * its untyped argument to the type that case expects. Each case either returns a field or a
 * changed copy of a state, or calls a helper on the argument for its effect and returns Unit. A
 * mismatched argument type throws ClassCastException.
 */
package app.ui.handlers

import Na.e_2
import Na.f_2
import app.async2.AsyncEmpty
import app.folder.callbacks.FolderState
import app.imagecrop.CropViewState
import app.workbench4.WorkbenchItemState
import app.workbench4.WorkbenchState

class FragmentStateReducer(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The last argument is the mask of arguments left at their defaults
                f_2.a(p1 as f_2, false, true, false, DocumentInsetBlocks(0), 253)
                Unit
            }
            1 -> {
                // This is the same call as case 0, except for the block object passed.
                f_2.a(p1 as f_2, false, true, false, DocumentEditInsetBlocks(1), 253)
                Unit
            }
            2 -> (p1 as FolderState).items
            3 -> (p1 as FolderState).copy(isProcessing = true, progress = 0.0f)
            4 -> (p1 as CropViewState).cropArea
            5 -> {
                e_2.a(p1 as e_2, true, false, false, false, 119)
                Unit
            }
            6 -> {
                e_2.a(p1 as e_2, true, false, false, false, 119)
                Unit
            }
            7 -> (p1 as WorkbenchItemState).copy(currentItem = null, result = AsyncEmpty)
            else -> (p1 as WorkbenchState).copy(isProcessing = false, progress = 0.0f)
        }
    }
}

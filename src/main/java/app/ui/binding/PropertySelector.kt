/*
 * A single function object whose selector code chooses which state it reads: the current edit
 * page, a FolderState with scanning reset, the signature editor's dirty flag, or the check-in
 * status. Any code other than 0 to 2 falls to the check-in branch.
 */
package app.ui.binding

import app.folder.callbacks.FolderState
import app.signature.editor.SignatureEditorState
import ui.checkin.CheckInViewState

class PropertySelector(
    private val selector: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val state = p1 as DocumentEditState
                // getOrNull returns null instead of throwing when currentPageIndex is outside the
                // list. For example, index 3 with 3 pages gives null.
                state.pages.getOrNull(state.currentPageIndex)
            }
            1 -> {
                val state = p1 as FolderState
                state.copy(
                    isScanningImages = false,
                    scanningProgress = 0f,
                )
            }
            2 -> {
                val state = p1 as SignatureEditorState
                state.isDirty
            }
            else -> {
                val state = p1 as CheckInViewState
                state.checkInStatus
            }
        }
    }
}

/*
 * Maps a state to one field or to an updated copy, chosen by kind. Kinds 0, 2 and 6 upward read a
 * value, kinds 1, 4 and 5 set or reset flags on a copy, and kind 3 returns its argument after the
 * cast.
 */
package app.ui.handlers

internal class FieldAccessor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as DocumentState).didScrollToBottom
            1 -> (p1 as app.folder.callbacks.FolderState).copy(selectedItemIds = emptySet())
            2 -> (p1 as app.imageeditor.ImageEditorState).isDirty
            3 -> p1 as com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
            4 -> (p1 as app.workbench4.WorkbenchItemState).copy(canLoadImages = true)
            // Ending the scan also resets progress to 0.
            5 -> (p1 as app.workbench4.WorkbenchState).copy(isScanningImages = false, scanningProgress = 0f)
            else -> (p1 as ui.checkin.CheckInViewState).checkInStatus
        }
    }
}

/*
 * This reducer has eight cases that reset flags or the selection on state copies, or read a field;
 * any caseIndex outside 0 to 6 reads isTakingPicture.
 */
package app.ui.handlers

import app.camera.CameraState
import app.imageeditor.ImageEditorState
import app.main.navigation.ImageSelectionState
import app.sharedialog.ShareDialogState
import app.workbench4.WorkbenchState
import imageselection.ImageSelectionEvent
import scanner.ScanEngineType

class ViewStateReducer(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // This is the opposite of ListStateReducer case 0, which selects every page.
            0 -> (p1 as DocumentState).copy(selectedPageIds = emptySet())
            1 -> (p1 as ScanEngineType).label
            2 -> (p1 as ImageEditorState).copy(isSavingDocument = false)
            3 -> (p1 as ImageSelectionEvent).selectedImages
            4 -> (p1 as ImageSelectionState).copy(isVisible = false)
            5 -> (p1 as ShareDialogState).shareItems
            // Progress restarts at zero when processing starts.
            6 -> (p1 as WorkbenchState).copy(isProcessing = true, progress = 0.0f)
            else -> (p1 as CameraState).isTakingPicture
        }
    }
}

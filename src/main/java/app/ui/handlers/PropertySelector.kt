/*
 * Reads one state field by kind, or configures insets. Kinds 0, 2, 3, 6, 7 and every kind from 8
 * up read a field, kind 4 clears the busy flag on a HistoryState copy, and kinds 1 and 5 drive the
 * insetter DSL.
 */
package app.ui.handlers

import ui.checkin.CheckInViewState
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

internal class PropertySelector(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as DocumentState).selectionInfo
            // Inside an inset-type block, applies the chosen insets as bottom padding.
            1 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
            2 -> (p1 as app.imageeditor.ImageEditorState).activeItemId
            3 -> (p1 as app.imagepicker.state.ImagePickerState).pickerItems
            4 -> (p1 as com.dranovel.docscanner.ui.mainapp.HistoryState).copy(isBusy = false)
            // Selects IME and navigation-bar insets and passes InsetterBlocks(5), cast to the
            // block type, as the code run on them.
            5 -> (p1 as InsetterDsl).type(
                ime = true,
                navigationBars = true,
                f = InsetterBlocks(5) as InsetterApplyTypeDsl.() -> Unit
            )
            6 -> (p1 as com.dranovel.docscanner.ui.signatureeditor.SignaturePadState).currentSignature
            7 -> (p1 as app.workbench4.WorkbenchState).sharpness
            else -> (p1 as CheckInViewState).isReminderDialogShowing
        }
    }
}

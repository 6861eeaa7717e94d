/*
 * Reads or builds a state by kind. Kinds 0, 2, 3, 6 and every kind from 7 up read one field, and
 * kind 1 sets isOpeningImageEditor on a copy. Kind 4 ignores its argument, and kind 5 turns the
 * active filter into a list position.
 */
package app.ui.handlers

import app.ui.busy.BusyState
import com.dranovel.docscanner.ui.imageeditor.filterOptions

internal class StateAccessor(private val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as DocumentState).isEditMode
            1 -> (p1 as app.ui.binding.DocumentEditState).copy(isOpeningImageEditor = true)
            2 -> (p1 as BusyState).isBusy
            3 -> (p1 as app.imageeditor.ImageEditorState).activeFilterType
            // The argument is not read, so every call returns a new non-busy BusyState.
            4 -> BusyState(false)
            5 -> {
                // If filterOptions lists types A, B and C and the active type is B, the result is
                // 1.
                val state = p1 as app.workbench4.WorkbenchState
                // Position of the active filter in the filter list, or -1
                filterOptions().indexOfFirst { it.filterType == state.activeFilterType }
            }
            6 -> (p1 as app.workbench4.WorkbenchState).activeItemId
            else -> (p1 as ui.checkin.CheckInViewState).isReminderDialogShowing
        }
    }
}

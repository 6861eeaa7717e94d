/*
 * Mavericks state for the rename dialog, whose inputText starts empty and holds the typed name.
 */
package app.workbench4

import com.airbnb.mvrx.MavericksState

data class WorkbenchRenameDialogState(
    val inputText: String = ""
) : MavericksState

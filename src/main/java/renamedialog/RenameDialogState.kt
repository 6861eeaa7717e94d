package renamedialog

import com.airbnb.mvrx.MavericksState

/** The rename dialog shows its error only after a failed rename. */
data class RenameDialogState(
    val showError: Boolean = false,
) : MavericksState

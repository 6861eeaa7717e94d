package com.dranovel.docscanner.ui.backup

import com.airbnb.mvrx.MavericksState

/**
 * Starts in InitialState until the view model finishes building backup metadata.
 */
data class BackupDataDialogState(
    val viewState: BackupDataViewState = BackupDataViewState.InitialState
) : MavericksState {
    /** The start button's state: busy while the backup file is being saved. */
    val promptState: PromptState
        get() = if (viewState is BackupDataViewState.Saving) PromptState.InProgress else PromptState.Idle

    sealed class PromptState {
        object InProgress : PromptState()

        object Idle : PromptState()
    }
}

package com.dranovel.docscanner.ui.backup

import com.airbnb.mvrx.MavericksState

/**
 * Starts in InitialState until the view model finishes building backup metadata.
 */
data class BackupDataDialogState(
    val viewState: BackupDataViewState = BackupDataViewState.InitialState
) : MavericksState

/*
 * Holds the restore dialog's RestoreState, starting at Idle before the metadata loads.
 */
package com.dranovel.docscanner.ui.backup

import com.airbnb.mvrx.MavericksState

data class RestoreDataDialogState(
    val viewState: RestoreState = RestoreState.Idle
) : MavericksState

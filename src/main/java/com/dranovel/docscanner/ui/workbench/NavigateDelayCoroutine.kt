/*
 * Waits at least 500 ms, then sends an event asking for navigation with the given result, and only
 * after that clears the saving flag.
 */
package com.dranovel.docscanner.ui.workbench

import app.workbench.DocumentEvent
import kotlinx.coroutines.delay
import kotlin.math.max

internal suspend fun navigateDelay(
    delayMs: Long,
    viewModel: WorkbenchViewModel,
    result: DocumentEvent,
) {
    // wait for at least 500 ms
    delay(max(delayMs, 500L))

    viewModel.eventChannel.send(
        WorkbenchViewModel.WorkbenchEvent.NavigateEvent(
            result,
            shouldNavigate = true,
        ),
    )
    viewModel.updateState { copy(isSavingDocument = false) }
}

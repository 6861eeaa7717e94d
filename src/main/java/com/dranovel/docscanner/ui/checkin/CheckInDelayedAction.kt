/*
 * Suspends the calling coroutine for 1000 ms. It can be passed wherever a suspend function taking
 * a CoroutineScope is expected.
 */
package com.dranovel.docscanner.ui.checkin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CheckInDelayedAction(
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000L)
    }
}

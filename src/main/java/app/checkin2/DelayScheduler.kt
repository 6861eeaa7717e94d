package app.checkin2

import app.async2.Outcome
import app.util4.ResourceId

/**
 * schedule suspends the caller until the work is enqueued; cancel is a plain call usable outside
 * coroutines.
 */
interface DelayScheduler {
    suspend fun schedule(delayMillis: Long): Outcome<Unit, ResourceId>
    fun cancel()
}

package app.checkin2

/**
 * delay suspends the caller; cancel is a plain call usable outside coroutines.
 */
interface DelayScheduler {
    suspend fun delay(timeMillis: Long)
    fun cancel()
}

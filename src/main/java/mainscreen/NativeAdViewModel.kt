/*
 * A timer bumps refreshTick once per interval. scope exposes viewModelScope, and job is a slot for
 * a Job; loop never returns by itself and ends only when the coroutine running it is cancelled.
 */
package mainscreen

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import settings.NativeAdRefreshIntervalSupplier

/**
 * refreshTick grows each refresh interval while MainActivity is resumed; native ad views refresh on
 * it.
 */
data class NativeAdState(val refreshTick: Int = 0) : MavericksState

class NativeAdViewModel(initialState: NativeAdState) : MavericksViewModel<NativeAdState>(initialState) {
    val refreshTimer = RefreshTimer()

    val scope
        get() = viewModelScope

    inner class RefreshTimer {
        var job: Job? = null

        suspend fun loop() {
            // Read once per start of loop, so a changed interval takes effect only when loop is
            // started again.
            val intervalMs = NativeAdRefreshIntervalSupplier().invoke() as Long
            while (true) {
                delay(intervalMs)
                setState { copy(refreshTick = refreshTick + 1) }
            }
        }
    }
}

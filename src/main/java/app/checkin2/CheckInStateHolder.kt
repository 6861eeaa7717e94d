/*
 * Contract for replacing the check-in state and observing it as a StateFlow.
 */
package app.checkin2

import kotlinx.coroutines.flow.StateFlow

interface CheckInStateHolder {
    fun updateState(newState: CheckInState)
    fun getStateFlow(): StateFlow<CheckInState>
}

package mainscreen

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

data class LauncherState(val ready: Boolean = false) : MavericksState

/**
 * Held by MainActivity, which reads nothing from it yet.
 */
class LauncherViewModel(initialState: LauncherState) : MavericksViewModel<LauncherState>(initialState)

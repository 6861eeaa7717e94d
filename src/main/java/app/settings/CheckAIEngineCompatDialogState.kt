/*
 * Dialog state whose isCompat stays null until a compatibility check completes.
 */
package app.settings

import com.airbnb.mvrx.MavericksState

data class CheckAIEngineCompatDialogState(val isCompat: Boolean? = null) : MavericksState

/*
 * Holds the redeem screen state and runs redemptions. setCodeNotEmpty reduces the input flag,
 * while redeemCode sets isProcessing, calls the use case in viewModelScope, clears the flag, logs
 * analytics and sends one effect per attempt. The UI receives these effects through effect, a flow
 * over a buffered channel.
 */
package redeemcode

import app.analytics.Events
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import app.util4.GeneralFailure
import app.util4.ResourceId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.async2.ResultErr
import usecase.ApplyRedeemCodeUseCase

class RedeemCodeViewModel(
    initialState: RedeemCodeState,
    private val applyRedeemCodeUseCase: ApplyRedeemCodeUseCase
) : MavericksViewModel<RedeemCodeState>(initialState) {
    /**
     * Buffered, so send suspends only when the buffer is full; receiveAsFlow hands each effect to
     * one collector only.
     */
    private val effectChannel = Channel<RedeemCodeEffect>(Channel.BUFFERED)
    val effect by lazy { effectChannel.receiveAsFlow() }

    fun setCodeNotEmpty(isCodeNotEmpty: Boolean) {
        setState(CodeNotEmptyStateUpdater(isCodeNotEmpty))
    }

    fun redeemCode(code: String) {
        // Blank or whitespace-only codes are refused, as are calls made while a redemption is
        // processing.
        if (code.trim().isEmpty() || withState(this) { it.isProcessing }) return
        // Set before launching, so a second call that arrives before the result returns early.
        setState { copy(isProcessing = true) }
        viewModelScope.launch {
            Events.RedeemCodeEvents.start("redeem").send()
            // For input "  AB12 " the use case receives "AB12".
            val result = applyRedeemCodeUseCase(code.trim())
            // Cleared before the effect is sent, on success and on failure alike.
            setState { copy(isProcessing = false) }
            when {
                result is ResultErr -> {
                    Events.RedeemCodeEvents.fail("redeem").send()
                    // Falls back to a generic error when the failure carries none
                    effectChannel.send(
                        RedeemCodeEffect.ShowError(
                            result.error ?: GeneralFailure
                        )
                    )
                }

                else -> {
                    Events.RedeemCodeEvents.done("redeem").send()
                    effectChannel.send(RedeemCodeEffect.Success)
                }
            }
        }
    }

    companion object : MavericksViewModelFactory<RedeemCodeViewModel, RedeemCodeState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: RedeemCodeState
        ): RedeemCodeViewModel {
            // Resolved lazily from the activity's Koin scope through inject.
            val applyRedeemCodeUseCase: ApplyRedeemCodeUseCase by viewModelContext.activity.inject()
            return RedeemCodeViewModel(state, applyRedeemCodeUseCase)
        }
    }

    /**
     * One-shot outcomes of a redemption, sent to the UI.
     */
    sealed class RedeemCodeEffect {
        class ShowError(val error: ResourceId) : RedeemCodeEffect()

        object Success : RedeemCodeEffect()
    }
}

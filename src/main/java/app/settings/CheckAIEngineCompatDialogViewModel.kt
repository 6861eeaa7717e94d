/*
 * Runs the AI engine compatibility use case on request and stores its result as dialog state. The
 * companion factory resolves the use case from the hosting activity through Koin and passes it in
 * with the initial state.
 */
package app.settings

import welvidor.CheckAiEngineCompatUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CheckAIEngineCompatDialogViewModel(initialState: CheckAIEngineCompatDialogState, private val checkAIEngineCompatUseCase: CheckAiEngineCompatUseCase) : MavericksViewModel<CheckAIEngineCompatDialogState>(initialState) {

    fun startCheck() {
        // Calls made while a check is still running are ignored.
        if (isChecking) return
        isChecking = true
        viewModelScope.launch {
            // The state is replaced as a whole, so isCompat takes the use case result.
            checkAIEngineCompatUseCase.invoke().let { setState { CheckAIEngineCompatDialogState(it) } }
            isChecking = false
        }
    }

    private var isChecking = false

    companion object : MavericksViewModelFactory<CheckAIEngineCompatDialogViewModel, CheckAIEngineCompatDialogState> {
        override fun create(viewModelContext: ViewModelContext, state: CheckAIEngineCompatDialogState): CheckAIEngineCompatDialogViewModel {
            val checkAIEngineCompatUseCase: CheckAiEngineCompatUseCase by viewModelContext.activity.inject()
            return CheckAIEngineCompatDialogViewModel(state, checkAIEngineCompatUseCase)
        }
    }
}

/*
 * Keeps a Mavericks state flag in step with a Boolean StateFlow that PurchaseStateController
 * exposes in its badgeStates map under PurchaseState.Purchasing. The companion factory looks that
 * flow up, seeds the state from its current value and passes the flow to the view model. The init
 * block then collects the flow in viewModelScope, and each collected value is written into
 * isPurchasingBadgeActive through setState. Observers of BadgeState therefore follow the flow's
 * latest value.
 */
package app.main.navigation

import purchase.PurchaseState
import purchase.PurchaseStateController
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class BadgeViewModel(
    initialState: BadgeState,
    private val autoDismissBadgesUseCase: PurchaseStateController,
    private val purchasingBadgeStateFlow: StateFlow<Boolean>,
) :
    MavericksViewModel<BadgeState>(initialState) {

    /**
     * Turns each collected value into a state update; it is inner so that it can call the
     * enclosing view model's setState.
     */
    private inner class BadgeStateCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            setState { copy(isPurchasingBadgeActive = value) }
        }
    }

    init {
        viewModelScope.launch {
            // Collecting a StateFlow never completes on its own, so this coroutine runs until
            // viewModelScope is cancelled. The first value it receives is the flow's current one,
            // which repeats the value the factory already used as the seed.
            purchasingBadgeStateFlow.collect(BadgeStateCollector())
        }
    }

    companion object : MavericksViewModelFactory<BadgeViewModel, BadgeState> {
        override fun create(viewModelContext: ViewModelContext, state: BadgeState): BadgeViewModel {
            val activity = viewModelContext.activity
            val badgeRepository: PurchaseStateController by activity.inject()
            val autoDismissBadgesUseCase: PurchaseStateController by activity.inject()
            // The map must hold an entry for PurchaseState.Purchasing; if it does not, the !!
            // throws a NullPointerException and no view model is created.
            val purchasingBadgeStateFlow = badgeRepository.badgeStates[PurchaseState.Purchasing]!!
            // The initial state is taken from the flow's current value, not from the given state
            return BadgeViewModel(
                BadgeState(purchasingBadgeStateFlow.value),
                autoDismissBadgesUseCase,
                purchasingBadgeStateFlow,
            )
        }
    }
}

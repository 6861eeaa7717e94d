/*
 * Builds a Mavericks view model whose state starts as a snapshot of the current purchase, gifted
 * premium, check-in and upgrade values, then tracks those values by collecting their flows. The
 * companion factory resolves the dependencies from the activity with Koin and reads each value
 * once for the initial state. It also derives the special offer end time from the stored last
 * shown time. After creation, setState updates only the five flow-backed fields, and the special
 * offer fields keep their factory values.
 */
package app.main.navigation

import app.checkin2.CheckInStateHolder
import app.alralia.AlraLiaStateProvider
import app.premium.AlertState
import app.premium.PremiumUpgradeManager
import app.purchasing.IsPremiumPurchasedUseCase
import kotlinx.coroutines.launch
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import org.koin.android.ext.android.inject

/**
 * Collects the premium purchase, gifted premium, check-in and premium upgrade states
 * into [MainPurchasingState].
 */
class MainPurchasingViewModel(
    initialState: MainPurchasingState,
    private val isPremiumPurchasedUseCase: IsPremiumPurchasedUseCase,
    private val getAlraLiaStateUseCase: AlraLiaStateProvider,
    private val checkInStateStore: CheckInStateHolder,
    private val premiumUpgradeManager: PremiumUpgradeManager,
    private val specialOfferManager: AlertState,
) : MavericksViewModel<MainPurchasingState>(initialState) {

    init {
        // viewModelScope cancels all five collectors together when the view model is cleared.
        viewModelScope.launch {
            // Each collector gets its own child coroutine because collect suspends for as long as
            // its flow runs, so in a single coroutine the later collectors would never start.
            launch {
                isPremiumPurchasedUseCase.asFlow().collect { value ->
                    setState { copy(isPremiumPurchased = value) }
                }
            }
            launch {
                getAlraLiaStateUseCase.asFlow().collect { alraLia ->
                    setState { copy(alraLiaState = alraLia) }
                }
            }
            launch {
                checkInStateStore.getStateFlow().collect { value ->
                    setState { copy(checkInState = value) }
                }
            }
            launch {
                premiumUpgradeManager.pendingProduct.collect { value ->
                    setState { copy(pendingProduct = value) }
                }
            }
            launch {
                // The pending alert is stored in premiumUpgradeMerchantProduct, a field whose name
                // differs from the flow's.
                premiumUpgradeManager.pendingAlert.collect { value ->
                    setState { copy(premiumUpgradeMerchantProduct = value) }
                }
            }
        }
    }

    companion object : MavericksViewModelFactory<MainPurchasingViewModel, MainPurchasingState> {
        override fun create(viewModelContext: ViewModelContext, state: MainPurchasingState): MainPurchasingViewModel {
            val activity = viewModelContext.activity
            // inject returns a lazy delegate, so each dependency is resolved only when its value
            // is first read below.
            val isPremiumPurchasedUseCase = activity.inject<IsPremiumPurchasedUseCase>()
            val getAlraLiaStateUseCase = activity.inject<AlraLiaStateProvider>()
            val checkInStateStore = activity.inject<CheckInStateHolder>()
            val premiumUpgradeManager = activity.inject<PremiumUpgradeManager>()
            val specialOfferManager = activity.inject<AlertState>()
            // The stored special offer end time only counts while it has not passed.
            val alertState = specialOfferManager.value
            val alertState1 = alertState.pref
            // Example: with lastShownTime 1000 and now 2000 the time has passed, so endTime
            // becomes 0; with lastShownTime 5000 it stays 5000, and a time equal to now is also
            // kept.
            val isAfter = alertState1.lastShownTime < System.currentTimeMillis()
            val endTime = if (isAfter) 0L else alertState1.lastShownTime

            // The initial values come from the same instances that are collected later, so the
            // first state matches them until a flow emits; an endTime of 0 always makes
            // isSpecialOfferActive false.
            return MainPurchasingViewModel(
                initialState = MainPurchasingState(
                    isPremiumPurchased = isPremiumPurchasedUseCase.value.isPremiumPurchased(),
                    alraLiaState = getAlraLiaStateUseCase.value.currentState(),
                    checkInState = checkInStateStore.value.getStateFlow().value,
                    pendingProduct = premiumUpgradeManager.value.pendingProduct.value,
                    premiumUpgradeMerchantProduct = premiumUpgradeManager.value.pendingAlert.value,
                    specialOfferEndTime = endTime,
                    // Computed once against the current time when the ViewModel is created.
                    isSpecialOfferActive = endTime >= System.currentTimeMillis(),
                ),
                isPremiumPurchasedUseCase = isPremiumPurchasedUseCase.value,
                getAlraLiaStateUseCase = getAlraLiaStateUseCase.value,
                checkInStateStore = checkInStateStore.value,
                premiumUpgradeManager = premiumUpgradeManager.value,
                specialOfferManager = alertState,
            )
        }
    }
}

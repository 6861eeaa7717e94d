/*
 * Drives onboarding through three channels: pageState holds the current page index, loadingState
 * shows progress, and events carries the one-off navigation request. The activity's collectors
 * render these. Page moves come from next, skip, decline or swipes. startApp builds the start
 * logic lazily, once, and runs it with the loader showing; that logic sends the navigation event.
 */
package app.onboarding

import app.purchasing.SpecialOfferCoordinator
import app.settings2.SettingsStore
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.launch
import settings.FirstOfferDurationSupplier
import settings.OnboardingBuySupplier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject

class OnboardingViewModel(
    initialState: OnboardingState,
    val appDatastore: SettingsStore,
    val startSpecialOfferUseCase: SpecialOfferCoordinator,
) : MavericksViewModel<OnboardingState>(initialState) {

    /**
     * This is true only while startApp is running the start logic.
     */
    val loadingState = MutableStateFlow(false)
    val pageState = MutableStateFlow(0)

    /**
     * Because this is lazy, the suppliers are read on the first startApp call, and the same
     * collector is reused after that.
     */
    val initializeOnce by lazy {
        StartAppCollector(FirstOfferDurationSupplier().invoke() as Int, this, OnboardingBuySupplier().invoke() as Boolean)
    }

    /**
     * The channel is buffered, so trySend from the start logic can queue an event even before a
     * collector is receiving.
     */
    val events = Channel<OnboardingViewModelEvent>(capacity = Channel.BUFFERED)

    fun onPageNext() {
        pageState.value += 1
    }

    /**
     * Skip jumps to the last page, where Start finishes onboarding.
     */
    fun skipOnboardingTask(activity: OnboardingActivity) {
        pageState.value = activity.viewPagerItems.lastIndex
    }

    /**
     * Declining on the permission page moves on without granting.
     */
    fun onDeclineMsTask(activity: OnboardingActivity) {
        onPageNext()
    }

    /**
     * Sends the event that opens the next screen: the special offer or main.
     */
    fun startApp() {
        viewModelScope.launch {
            loadingState.value = true
            initializeOnce()
            loadingState.value = false
        }
    }

    sealed class OnboardingViewModelEvent {
        class ShowSpecialOffer(val showSpecialOffer: Boolean) : OnboardingViewModelEvent()
    }

    companion object OnboardingViewModelFactory :
        MavericksViewModelFactory<OnboardingViewModel, OnboardingState> {

        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: OnboardingState
        ): OnboardingViewModel {
            // Both dependencies come from Koin through the activity; by inject() resolves lazily,
            // on first read when passed to the constructor.
            val activity = viewModelContext.activity
            val appDatastore: SettingsStore by activity.inject()
            val startSpecialOfferUseCase: SpecialOfferCoordinator by activity.inject()
            return OnboardingViewModel(
                state,
                appDatastore,
                startSpecialOfferUseCase
            )
        }
    }
}

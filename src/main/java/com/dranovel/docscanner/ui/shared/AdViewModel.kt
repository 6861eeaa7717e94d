package com.dranovel.docscanner.ui.shared

import advertising.AdvertisingManager
import advertising.NativeAdSlot
import app.purchasing.IsPremiumAccessGrantedUseCase
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

/** Whether the user has premium access, so no ad is shown. */
data class AdState(val isAdFree: Boolean = false) : MavericksState {
    val showAd: Boolean
        get() = !isAdFree
}

/**
 * The banner ad of one screen: its slot from the app's native ad manager (none with premium
 * access), paused while the screen is paused and refreshed when it resumes.
 */
class AdViewModel(
    initialState: AdState,
    advertisingManager: AdvertisingManager,
    isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,
    slotName: String,
) : MavericksViewModel<AdState>(initialState) {
    val adSlot: NativeAdSlot? =
        if (initialState.isAdFree) null else advertisingManager.getAdSlot().getNativeAd(slotName)

    init {
        isPremiumAccessGrantedUseCase.asFlow()
            .onEach { setState { copy(isAdFree = it) } }
            .launchIn(viewModelScope)
    }

    fun setPaused(paused: Boolean) {
        adSlot?.setAutoRefreshEnabled(!paused)
    }

    fun refreshAd() {
        adSlot?.refresh()
    }

    fun loadAdIfNeeded() {
        if (adSlot?.adFlow?.value == null) adSlot?.refresh()
    }

    fun onViewDestroyed() {
        adSlot?.setAutoRefreshEnabled(false)
    }

    override fun onCleared() {
        super.onCleared()
        adSlot?.destroy()
    }

    companion object : MavericksViewModelFactory<AdViewModel, AdState> {
        override fun initialState(viewModelContext: ViewModelContext): AdState {
            val isPremiumAccessGrantedUseCase by viewModelContext.activity.inject<IsPremiumAccessGrantedUseCase>()
            return AdState(isAdFree = isPremiumAccessGrantedUseCase.isPremiumAccessGranted())
        }

        override fun create(viewModelContext: ViewModelContext, state: AdState): AdViewModel {
            val activity = viewModelContext.activity
            val advertisingManager by activity.inject<AdvertisingManager>()
            val isPremiumAccessGrantedUseCase by activity.inject<IsPremiumAccessGrantedUseCase>()
            // One slot per screen class, e.g. "DocumentFragment".
            val slotName = (viewModelContext as? com.airbnb.mvrx.FragmentViewModelContext)?.fragment?.javaClass?.simpleName ?: "banner"
            return AdViewModel(state, advertisingManager, isPremiumAccessGrantedUseCase, slotName)
        }
    }
}

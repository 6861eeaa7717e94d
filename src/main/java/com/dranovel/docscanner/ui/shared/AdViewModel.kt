package com.dranovel.docscanner.ui.shared

import advertising.AdvertisingManager
import advertising.NativeAdSlot
import app.purchasing.IsPremiumAccessGrantedUseCase
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/** Whether the screen's native ad row shows: never with premium access. */
data class AdState(val isAdFree: Boolean = false) : MavericksState {
    val showAd: Boolean get() = !isAdFree
}

/**
 * The native ad of one screen: its slot from the advertising manager, paused while the screen is,
 * refreshed when it comes back.
 */
class AdViewModel(
    initialState: AdState,
    advertisingManager: AdvertisingManager,
    isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,
) : MavericksViewModel<AdState>(initialState) {

    val adSlot: NativeAdSlot? = advertisingManager.getAdSlot().getNativeAd(SLOT_ID)

    init {
        viewModelScope.launch {
            isPremiumAccessGrantedUseCase.asFlow().collect { isAdFree ->
                setState { copy(isAdFree = isAdFree) }
            }
        }
    }

    fun setPaused(paused: Boolean) {
        adSlot?.setAutoRefreshEnabled(!paused)
    }

    /** Loads an ad when the slot holds none. */
    fun loadAdIfNeeded() {
        if (adSlot?.adFlow?.value == null) adSlot?.refresh()
    }

    fun refreshAd() {
        adSlot?.refresh()
    }

    fun onViewDestroyed() {
        adSlot?.clearAd()
    }

    companion object : MavericksViewModelFactory<AdViewModel, AdState> {
        private const val SLOT_ID = "native"

        override fun create(viewModelContext: ViewModelContext, state: AdState): AdViewModel {
            val activity = viewModelContext.activity
            val isPremiumAccessGrantedUseCase = activity.get<IsPremiumAccessGrantedUseCase>()
            return AdViewModel(
                state.copy(isAdFree = isPremiumAccessGrantedUseCase.isPremiumAccessGranted()),
                activity.get(),
                isPremiumAccessGrantedUseCase,
            )
        }
    }
}

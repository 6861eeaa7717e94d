package com.dranovel.docscanner.ui.shared

import advertising.NativeAdSlot
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel

/** The banner of a screen: showAd while a slot has an ad to show; isPaused while the screen is not in the foreground. */
data class AdState(
    val showAd: Boolean = false,
    val isPaused: Boolean = true,
) : MavericksState

/**
 * A screen's native banner. No slot is handed out here (adSlot stays null), so the screens keep
 * their ad views as laid out (hidden) and the rest only follows the screen's lifecycle.
 */
class AdViewModel(initialState: AdState) : MavericksViewModel<AdState>(initialState) {
    val adSlot: NativeAdSlot? = null

    fun setPaused(paused: Boolean) = setState { copy(isPaused = paused) }

    /** Shows the slot's ad once the screen has one. */
    fun loadAdIfNeeded() {
        if (adSlot != null) setState { copy(showAd = true) }
    }

    fun onViewDestroyed() = setState { copy(showAd = false) }
}

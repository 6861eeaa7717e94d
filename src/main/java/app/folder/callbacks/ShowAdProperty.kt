package app.folder.callbacks

import app.ads.AdState

/**
 * Selector reading only the showAd flag from an ad state.
 */
internal object ShowAdProperty {
 fun get(state: AdState): Boolean = state.showAd
}

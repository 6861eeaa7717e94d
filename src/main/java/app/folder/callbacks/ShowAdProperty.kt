/*
 * Reads the show-ad flag from an ad state.
 */
package app.folder.callbacks

import com.dranovel.docscanner.ui.shared.AdState

internal object ShowAdProperty {
 fun get(state: AdState): Boolean = state.showAd
}

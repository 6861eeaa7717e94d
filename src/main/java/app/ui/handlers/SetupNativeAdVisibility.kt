package app.ui.handlers

import com.dranovel.docscanner.ui.document.DocumentFragment

/**
 * The container is hidden only while it is visible (0, View.VISIBLE), so repeated false values
 * destroy the banner just once.
 */
class SetupNativeAdVisibility(
    private val fragment: DocumentFragment,
) : suspend (Boolean) -> Unit {
    // Hides the ad container once ads should no longer be shown
    override suspend fun invoke(isAdEnabled: Boolean) {
        if (!isAdEnabled) {
            val view = fragment.binding.adRootContainer
            if (view.visibility == 0) {
                fragment.binding.adRootContainer.visibility = 8
                fragment.binding.adBanner.destroy()
            }
        }
    }
}

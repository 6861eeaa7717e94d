package advertising

import android.widget.FrameLayout
import kotlinx.coroutines.flow.StateFlow

/**
 * One ad slot in the UI.
 */
interface NativeAdSlot {

    /** Flow that emits the current ad of this slot. */
    val adFlow: StateFlow<AdItem?>

    /** Enables or disables the automatic refresh of the ad. */
    fun setAutoRefreshEnabled(enabled: Boolean)

    /** Registers a view that shows this slot. */
    fun registerVisibleView(layout: FrameLayout)

    /** Unregisters a view. Unregistered views are no longer expected to be on screen. */
    fun unregisterVisibleView(layout: FrameLayout)

    /** Clears the current ad. */
    fun clearAd()

    /** Triggers the asynchronous refresh of the current ad. */
    fun refresh()

    /** We are done with this slot. */
    fun destroy()
}

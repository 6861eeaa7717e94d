package advertising

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import settings.NativeAdRefreshIntervalSupplier
import logging.AdLoggerFactory
import java.util.WeakHashMap
import kotlin.math.max

class NativeAdSlotNewImpl(slotName: String, private val nativeAdManager: NativeAdManagerNew) : NativeAdSlot {

    private var destroyed = false
    private var autoRefreshEnabled = false

    // Flag whether any view of this slot is currently registered as visible
    private var visible = false

    // Currently active ad of this slot
    private val activeAdState: MutableStateFlow<AdItem?> = MutableStateFlow(null)

    // Active CoroutineScope
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Logger instance
    private val log = AdLoggerFactory.create(AppLog, "AdSlot[$slotName]")

    // Active refresh job
    private var refreshJob: Job? = null

    // Views to watch their visibility to control the refresh job
    private val visibleViews: WeakHashMap<View, Boolean> = WeakHashMap()

    /**
     * The first refresh is immediate unless the interval exceeds 30 s plus elapsed uptime.
     */
    private var lastRefreshTime: Long = -30_000

    init {
        // The slot starts with a generated item, so adFlow holds null only after destroy().
        // Refreshing begins only once a view is registered, because visible starts false.
        setActiveAd(GeneratedAdItem())
        setAutoRefreshEnabled(true)
    }

    /** Exposes adFlow flow. */
    override val adFlow: StateFlow<AdItem?> get() = activeAdState.asStateFlow()

    /** Enables or disables the auto-refresh loop of this slot. */
    override fun setAutoRefreshEnabled(enabled: Boolean) {
        if (destroyed) return
        log.d("setAutoRefreshEnabled: ${enabled}")
        autoRefreshEnabled = enabled
        updateAutoRefreshJob()
    }

    /** Track a visible view. */
    override fun registerVisibleView(layout: FrameLayout) {
        log.d("registerVisibleView: ${layout}")
        // Weak keys let views be collected without unregistering. Still, visible is recomputed
        // only on register and unregister.
        visibleViews[layout] = true
        refreshVisibleState()
        updateAutoRefreshJob()
    }

    /** Stop tracking that view */
    override fun unregisterVisibleView(layout: FrameLayout) {
        log.d("unregisterVisibleView: ${layout}")
        visibleViews.remove(layout)
        refreshVisibleState()
        updateAutoRefreshJob()
    }

    /** Destroys this slot. */
    override fun destroy() {
        if (destroyed) return
        log.d("destroy")
        // This must run before destroyed is set, because setAutoRefreshEnabled() ignores calls
        // after that.
        setAutoRefreshEnabled(false)
        setActiveAd(null)
        scope.cancel()
        destroyed = true
    }

    /** Currently only logs the call. */
    override fun clearAd() {
        if (destroyed) return
        log.d("clearAd")
    }

    /** Currently only logs the call. */
    override fun refresh() {
        if (destroyed) return
        log.d("refresh")
    }

    /** update [visible] flag based on visible views. */
    private fun refreshVisibleState() {
        val oldVisible = visible
        val newVisible = visibleViews.size > 0
        if (oldVisible == newVisible) return
        log.d("refreshVisibleState: ${oldVisible} -> ${newVisible}")
        visible = newVisible
    }

    /** Replace the active ad. */
    private fun setActiveAd(ad: AdItem?) {
        val oldAd = activeAdState.value
        log.d("setActiveAd: ${oldAd} -> ${ad}")
        // Re-setting the current ad must not reset the ad being shown.
        if (oldAd == ad) return
        // The new ad is published before the old one is reset.
        activeAdState.value = ad
        oldAd?.onReset()
    }

    /** Starts/cancels the refresh job depending on whether this slot is visible and wants to refresh. */
    private fun updateAutoRefreshJob() {
        val newActive = visible && autoRefreshEnabled
        val oldActive = refreshJob?.isActive ?: false
        if (newActive == oldActive) return
        log.d("updateAutoRefreshJob: ${oldActive} -> ${newActive}")
        refreshJob?.cancel()
        refreshJob = null
        if (newActive) {
            refreshJob = scope.launch { autoRefreshLoop() }
        }
    }

    /** This is the actual coroutine that implements the refresh loop. */
    private suspend fun autoRefreshLoop() {
        log.d("autoRefreshLoop")
        while (true) {

            // wait one refresh tick period
            val nextLoadTime = lastRefreshTime + (NativeAdRefreshIntervalSupplier().invoke() as Long)
            // Example: last refresh at 50_000, interval 60_000, now 80_000 gives a wait of 30_000
            // ms.
            val toWait = max(0L, nextLoadTime - SystemClock.elapsedRealtime())
            log.d("autoRefresh: waiting ${toWait} ms")
            delay(toWait)

            // request new ad
            log.d("calling getAd")
            // This may suspend for a long time; cancelling refreshJob interrupts it.
            val newAd: AdItem? = nativeAdManager.getAd()

            // update ad
            lastRefreshTime = SystemClock.elapsedRealtime()
            // A null result is replaced so the slot always shows something.
            setActiveAd(newAd ?: GeneratedAdItem())

            // be polite
            delay(100)
        }
    }
}

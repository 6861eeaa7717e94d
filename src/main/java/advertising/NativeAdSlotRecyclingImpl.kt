/*
 * Fills one native ad slot from a shared RecyclingNativeAdManager and publishes the shown ad
 * through adFlow. Ads are lent out: refresh takes one from readyAds, or else from expiredAds, and
 * records it in returnedAds. When that ad is replaced, setActiveAd gives it back to expiredAds or
 * readyAds depending on its age. While auto-refresh is enabled and a view is registered, a
 * coroutine asks the manager for a new ad every interval. A GeneratedAdItem is shown whenever no
 * ad is available.
 */
package advertising

import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import logging.AppLog
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AdLoggerFactory
import settings.NativeAdRefreshIntervalSupplier

class NativeAdSlotRecyclingImpl(
    slotName: String,
    private val nativeAdManager: RecyclingNativeAdManager,
) : NativeAdSlot {

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val logger = AdLoggerFactory.create(AppLog, "RecyclingAdSlot[$slotName]")

    private val activeAdState = MutableStateFlow<AdItem?>(null)

    // Views currently showing this slot; auto-refresh only runs while there is one
    private val visibleViews = WeakHashMap<View, Boolean>()

    /**
     * Recomputed only on register and unregister, so a view dropped from the weak map by garbage
     * collection leaves this true until the next such call.
     */
    private var visible = false
    private var autoRefreshEnabled = false
    private var destroyed = false

    /**
     * Starting at -30000 makes now - lastRefreshTime at least 30000 ms, so the first wait is the
     * interval minus that amount, floored at 0.
     */
    private var lastRefreshTime = -30000L

    private var job: Job? = null

    init {
        // The previous value is null here, so nothing is handed back, and no loop starts until a
        // view is registered.
        setActiveAd(GeneratedAdItem())
        setAutoRefreshEnabled(true)
    }

    override fun setAutoRefreshEnabled(enabled: Boolean) {
        if (destroyed) return
        logger.debug("setAutoRefreshEnabled: ${enabled}")
        autoRefreshEnabled = enabled
        updateAutoRefreshJob(false)
    }

    override val adFlow: StateFlow<AdItem?> get() = activeAdState.asStateFlow()

    override fun registerVisibleView(layout: FrameLayout) {
        logger.debug("registerVisibleView: ${layout}")
        visibleViews[layout] = true
        refreshVisibleState()
        updateAutoRefreshJob(false)
    }

    override fun unregisterVisibleView(layout: FrameLayout) {
        logger.debug("unregisterVisibleView: ${layout}")
        visibleViews.remove(layout)
        refreshVisibleState()
        updateAutoRefreshJob(false)
    }

    override fun destroy() {
        if (destroyed) return
        logger.debug("destroy")
        // Runs before destroyed is set, because setAutoRefreshEnabled returns early once it is
        // true. It cancels the loop, and setActiveAd(null) then gives the shown ad back to a
        // queue.
        setAutoRefreshEnabled(false)
        setActiveAd(null)
        scope.cancel()
        destroyed = true
    }

    override fun clearAd() {
        if (destroyed) return
        logger.debug("clearAd")
        setActiveAd(null)
    }

    override fun refresh() {
        if (destroyed) return

        val ad = if (nativeAdManager.destroyed) null else {
            val readyAd = nativeAdManager.readyAds.poll()
            val returnedAds = nativeAdManager.returnedAds
            val logger = nativeAdManager.log
            if (readyAd != null) {
                logger.debug("getAdImmediately: returns ${readyAd}")
                // track the ad as handed out
                returnedAds.offer(readyAd)
                readyAd
            } else {
                val expiredAd = nativeAdManager.expiredAds.poll()
                if (expiredAd != null) {
                    logger.debug("getAdImmediately: returns expired ${expiredAd}")
                    returnedAds.offer(expiredAd)
                    expiredAd
                } else {
                    null
                }
            }
        }
        logger.debug("refresh: ad ${ad}")
        setActiveAd(ad ?: GeneratedAdItem())
        // without an ad, let the next auto-refresh run without waiting
        lastRefreshTime = if (ad == null) -30000L else SystemClock.elapsedRealtime()
        // Forced so that a running loop restarts and measures its wait from the new
        // lastRefreshTime.
        updateAutoRefreshJob(true)
    }

    private fun refreshVisibleState() {
        val oldState = visible
        val viewCount = visibleViews.size
        val newState = viewCount > 0
        if (oldState == newState) return

        logger.debug("refreshVisibleState: ${oldState} -> ${newState}")
        visible = newState
    }

    private fun setActiveAd(value: AdItem?) {
        val oldAd = activeAdState.value
        logger.debug("setActiveAd: ${oldAd} -> ${value}")
        // Setting an equal ad does nothing, so an ad still on screen is never put back in a queue.
        if (oldAd == value) return
        activeAdState.value = value
        if (oldAd != null) {
            val returnedAds = nativeAdManager.returnedAds
            // Only ads present in returnedAds are requeued; any others, such as placeholders this
            // class creates, are simply dropped.
            val wasRemoved = returnedAds.remove(oldAd)
            if (wasRemoved) {
                // ad is no longer handed out - return it to a queue
                val now = SystemClock.elapsedRealtime()
                val lastShown = oldAd.lastShownTime
                // A lastShownTime of 0 or less counts as never shown. Example: with expiryMs at
                // 60000 and the ad last shown 90000 ms ago, the ad goes to expiredAds.
                if (lastShown > 0 && now - lastShown > nativeAdManager.expiryMs) {
                    // too old: park it with the expired ads
                    nativeAdManager.expiredAds.offer(oldAd)
                } else {
                    nativeAdManager.readyAds.offer(oldAd)
                }
            }
        }
    }

    private fun updateAutoRefreshJob(forceRestart: Boolean) {
        val shouldRun = visible && autoRefreshEnabled
        val isRunning = job?.isActive == true
        if (isRunning == shouldRun && !forceRestart) return

        logger.debug("updateAutoRefreshJob: ${isRunning} -> ${shouldRun}")
        // The old loop is cancelled first, so at most one loop runs per slot.
        job?.cancel()
        job = null

        if (shouldRun) {
            job = scope.launch {
                autoRefreshLoop()
            }
        }
    }

    private suspend fun autoRefreshLoop() {
        logger.debug("autoRefreshLoop")

        // The loop ends only through cancellation, from updateAutoRefreshJob or from destroy's
        // scope.cancel().
        while (true) {
            val now = SystemClock.elapsedRealtime()
            // The interval is read on every cycle. Example: an interval of 30000 with the last
            // refresh 12000 ms ago gives a wait of 18000 ms; an overdue refresh waits 0.
            val waitTime = ((NativeAdRefreshIntervalSupplier().invoke() as Long) - (now - lastRefreshTime))
                .coerceAtLeast(0L)
            logger.debug("autoRefresh: waiting ${waitTime} ms")
            delay(waitTime)

            logger.debug("calling getAd")
            val ad = nativeAdManager.getAd() ?: GeneratedAdItem()
            // Set after getAd returns, so the next interval counts from the end of the load.
            lastRefreshTime = SystemClock.elapsedRealtime()

            setActiveAd(ad)

            // short pause between cycles
            delay(100L)
        }
    }

}

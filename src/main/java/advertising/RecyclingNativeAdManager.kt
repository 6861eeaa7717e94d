package advertising

import android.os.SystemClock
import app.purchasing.IsPremiumAccessGrantedUseCase
import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import settings.FallbackAdRatioSupplier
import logging.AdLoggerFactory
import logging.Logger
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.max
import kotlin.random.Random

/**
 * Keeps a pool of native ads ([AdItem]s) and recycles them.
 */
class RecyclingNativeAdManager(
    private val adConfig: AdUnit,
    private val adLoader: NativeAdLoader,
    internal val isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,

    val expiryMs: Long,
    private val minPoolSize: Int,
    private val loadIntervalMs: Long,
) : NativeAdManager {

    /**
     * Checked first by every public entry point, so calls after destroy() do nothing.
     */
    var destroyed = false
    internal var isPremium: Boolean

    // Active CoroutineScope
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val log: Logger = AdLoggerFactory.create(AppLog, "RecyclingNativeAdManager")

    // Queue of ready-to-serve Ads
    private val readyFlow = MutableStateFlow(false)
    val readyAds: ConcurrentLinkedQueue<AdItem> = ConcurrentLinkedQueue()
    val expiredAds: ConcurrentLinkedQueue<AdItem> = ConcurrentLinkedQueue()
    val returnedAds: ConcurrentLinkedQueue<AdItem> = ConcurrentLinkedQueue()

    // Job that loads new ads when the pool is below the threshold
    private var loadJob: Job? = null
    private var loadingEnabled = false

    // Time of the last recent ad load
    private var lastLoadTime = -100_000L

    /**
     * isPremium is read synchronously so that the resume() at the end of init already sees the
     * current premium state. It does not wait for the flow to emit.
     */
    init {
        isPremium = isPremiumAccessGrantedUseCase.isPremiumAccessGranted()
        // Follow the premium state to start or stop loading
        scope.launch {
            isPremiumAccessGrantedUseCase.asFlow().collect { granted ->
                isPremium = granted
                updateLoadJob()
            }
        }
        resume()
    }

    override fun getNativeAd(slotName: String): NativeAdSlot? {
        if (destroyed) return null
        log.i("buildAdSlot: ${slotName}")
        return NativeAdSlotRecyclingImpl(slotName, this)
    }

    override fun pause() {
        if (destroyed) return
        log.i("pauseLoading")
        loadingEnabled = false
        updateLoadJob()
    }

    override fun resume() {
        if (destroyed) return
        log.i("resumeLoading")
        loadingEnabled = true
        updateLoadJob()
    }

    override fun destroy() {
        // pause() and updateLoadJob() return early once destroyed is set. So the load job is
        // cancelled before the flag is raised.
        if (destroyed) return
        log.i("destroy")
        pause()
        scope.cancel()
        destroyed = true
        // Every queue is drained and each ad reset, including ads already handed out to slots
        // through getAd().
        while (true) {
            val ad = readyAds.poll() ?: break
            ad.onReset()
        }
        while (true) {
            val ad = expiredAds.poll() ?: break
            ad.onReset()
        }
        while (true) {
            val ad = returnedAds.poll() ?: break
            ad.onReset()
        }
    }

    /** Gets a valid [AdItem] from the pool or waits until one is available. */
    suspend fun getAd(): AdItem? {
        if (destroyed) return null

        // Ready ads win over expired ones. Polls every 50 ms and suspends until an ad appears or
        // the caller is cancelled. While loading is paused or the user is premium, nothing refills
        // the pool.
        while (true) {
            // Use ready ad if available
            readyAds.poll()?.also { ad ->
                log.d("getAd: returns ${ad}")
                // Served ads are kept in returnedAds so that destroy() can reset them.
                returnedAds.offer(ad)
                return ad
            }

            // Use expired ad if available
            expiredAds.poll()?.also { ad ->
                log.d("getAd: returns expired ${ad}")
                returnedAds.offer(ad)
                return ad
            }

            // Wait for ad, adLoadLoop() provides a continuous source of ads
            delay(50)
        }
    }

    /** Asks the [adLoader] to load a new [AdItem]. */
    private suspend fun loadAd(): AdItem? {

        // roll the dice
        val dice = Random.nextFloat()
        log.d("loadAd: dice: $dice")
        // Random.nextFloat() is uniform in [0, 1). A rate of 0.2 yields a generated item about 20%
        // of the time, 1 or more always does, and 0 or less never does.
        if ((FallbackAdRatioSupplier(0).invoke() as Number).toDouble() > dice) {
            log.d("loadAd: dice: got fallback!")
            return GeneratedAdItem()
        }

        // Call AdLoader
        return when(val result = adLoader.enqueueAdRequest(adConfig, "RecyclingNativeAdManager")) {
            is AdLoadResult.Success -> result.ad
            else -> null
        }
    }

    /** Coroutine that runs a load loop to keep the pool of ads full. */
    private suspend fun adLoadLoop() {
        log.i("adLoadLoop")
        while (true) {

            // Try to load an ad
            if (readyAds.size < minPoolSize) {

                // Calculate the target time for the next load
                val nextLoadTime = lastLoadTime + loadIntervalMs
                // Example: last load at 10_000, interval 30_000, now 25_000 gives a wait of 15_000
                // ms. Past targets give 0.
                val toWait = max(nextLoadTime - SystemClock.elapsedRealtime(), 0L)
                log.d("adLoadLoop: waiting ${toWait} ms")
                delay(toWait)

                // Try to load ad
                val ad = loadAd()
                // Set after every attempt, even when no ad was loaded.
                readyFlow.value = true
                log.d("adLoadLoop: ad: ${ad}")

                // Update last load time
                if (ad != null) {
                    lastLoadTime = SystemClock.elapsedRealtime()
                    readyAds.offer(ad)
                }
            }

            // Expired ads are discarded only once a ready ad exists, so getAd() keeps a fallback
            // while the pool is empty.
            if (readyAds.size >= 1) {
                cleanupExpiredAds()
            }

            // Be polite
            delay(Random.nextLong(50L))
        }
    }

    /** Destroys all redundant [expiredAds]. */
    private fun cleanupExpiredAds() {
        if (expiredAds.size > 0) {
            var counter = 0
            while (true) {
                val ad = expiredAds.poll() ?: break
                ad.onReset()
                counter++
            }
            log.d("cleanupExpiredAds: ${counter} ads destroyed")
        }
    }

    /** Starts/cancels the ad load loop job depending on whether loading is enabled and the user is not premium. */
    @Synchronized
    internal fun updateLoadJob() {
        if (destroyed) return
        // Loads only while resumed and the user is not premium.
        val newActive = loadingEnabled && !isPremium
        // A job that has finished or was cancelled counts as inactive, so it gets relaunched.
        val oldActive = loadJob?.isActive ?: false
        if (newActive == oldActive) return
        log.d("updateLoadJob: ${oldActive} -> ${newActive}")
        loadJob?.cancel()
        loadJob = null
        if (newActive) {
            loadJob = scope.launch { adLoadLoop() }
        }
    }
}

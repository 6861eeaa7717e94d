/*
 * Keeps a pool of preloaded native ads while the manager is resumed and the user lacks premium
 * access. One coroutine loop, started and cancelled by updateLoadJob, requests ads while the queue
 * is below the configured pool count and spaces successful loads by the configured interval.
 * getNativeAd gives each slot a reference to this manager, and getAd hands out queued ads, waiting
 * until one arrives. pause, resume and premium-state changes all go through updateLoadJob, and
 * destroy stops loading and resets every ad still queued.
 */
package advertising

import logging.AppLog

import logging.AdLoggerFactory

import android.os.SystemClock
import app.purchasing.IsPremiumAccessGrantedUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.flow.collect
import settings.NativeAdLoadIntervalSupplier
import settings.NativeAdPoolCountSupplier

class NativeAdManagerNew(
    private val context: AdUnit,
    private val adLoader: NativeAdLoader,
    private val isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase
) : NativeAdManager {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val logger = AdLoggerFactory.create(AppLog, "NewNativeAdManager")
    private val loadingState = MutableStateFlow(false)
    private val adQueue = ConcurrentLinkedQueue<AdItem>()
    /**
     * Set far in the past so the first load does not wait: with a 10000 ms interval and
     * elapsedRealtime at 5000, delta is 105000 and the wait clamps to 0.
     */
    private var lastLoadTime = -100_000L
    /**
     * Read up front so the resume() call in init decides correctly before the flow's first
     * emission.
     */
    private var premiumAccessGranted: Boolean = isPremiumAccessGrantedUseCase.isPremiumAccessGranted()
    private var job: Job? = null
    @Volatile
    private var destroyed = false
    private var resumed = false

    init {
        // Stop or restart ad loading whenever the premium state changes
        scope.launch {
            isPremiumAccessGrantedUseCase.asFlow().collect { granted: Boolean ->
                premiumAccessGranted = granted
                updateLoadJob()
            }
        }
        resume()
    }

    override fun getNativeAd(slotId: String): NativeAdSlot? {
        if (destroyed) {
            return null
        } else {
            logger.debug("buildAdSlot: ${slotId}")
            return NativeAdSlotNewImpl(slotId, this)
        }
    }

    override fun pause() {
        if (!destroyed) {
            logger.debug("pauseLoading")
            resumed = false
            updateLoadJob()
        }
    }

    override fun resume() {
        if (!destroyed) {
            logger.debug("resumeLoading")
            resumed = true
            updateLoadJob()
        }
    }

    override fun destroy() {
        if (!destroyed) {
            logger.debug("destroy")
            // Must run before destroyed is set, since updateLoadJob ignores calls once destroyed;
            // this is what cancels the load job.
            pause()
            scope.cancel()
            destroyed = true

            // Drains the queue, calling onReset on each ad no caller took, and returns once it is
            // empty.
            do {
                val next = adQueue.poll()
                if (next == null) {
                    return
                }

                next.onReset()
            } while (true)
        }
    }

    suspend fun getAd(): AdItem? {
        if (destroyed) {
            return null
        } else {
            do {
                val item = adQueue.poll()
                if (item != null) {
                    logger.verbose("getAd: returns ${item}")
                    return item
                }

                // Returns null once destroyed; otherwise polls every 50 ms
                // until an ad is queued.
                delay(50L)
            } while (!destroyed)
            return null
        }
    }

    /**
     * Synchronized because it is called both from the collector on the IO scope and from
     * pause/resume on the caller's thread.
     */
    @Synchronized
    private fun updateLoadJob() {
        if (destroyed) return
        val shouldRun = resumed && !premiumAccessGranted
        val isRunning = job?.isActive == true
        // Acts only on a change, so repeated resume calls do not restart a running loop.
        if (shouldRun != isRunning) {
            logger.verbose("updateLoadJob: ${isRunning} -> ${shouldRun}")
            job?.cancel()
            job = null
            if (shouldRun) {
                job = scope.launch { adLoadLoop() }
            }
        }
    }

    private suspend fun adLoadLoop() {
        logger.debug("adLoadLoop")
        do {
            // While the queue holds the pool count or more, nothing is loaded and the loop only
            // rechecks after the random pause.
            if (adQueue.size < NativeAdPoolCountSupplier(0).invoke() as Int) {
                val delta = SystemClock.elapsedRealtime() - lastLoadTime
                // Waits out the rest of the interval since the last success; an interval of 10000
                // with 4000 ms elapsed gives 6000 ms.
                val delay = max(NativeAdLoadIntervalSupplier(0).invoke() as Long - delta, 0L)
                logger.debug("adLoadLoop: waiting ${delay} ms")
                delay(delay)
                val ad = adLoader.enqueueAdRequest(context, "NewNativeAdManager")
                loadingState.value = true
                logger.debug("adLoadLoop: ad: ${ad}")
                (ad as? AdLoadResult.Success)?.let {
                    lastLoadTime = SystemClock.elapsedRealtime()
                    adQueue.offer(it.ad)
                }
            }

            // Short random pause before checking the queue again
            delay(Random.nextLong(50L))
        } while (true)
    }

}

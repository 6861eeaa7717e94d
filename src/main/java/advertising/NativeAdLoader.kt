package advertising

import app.ads.admob.AdMobErrorMapper
import app.ads.admob.AdMobNativeAdListener
import app.ads.admob.AdMobNativeAdLoadedListener
import app.analytics.Events
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.Collections
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Encapsulates ad loading logic and concurrency/timeout mechanics.
 */
class NativeAdLoader(
    val advertisingManager: AdvertisingManager,
    val adConfig: AdMobErrorMapper
) {

    /**
     * The pipeline is created in this scope, which uses the main dispatcher.
     */
    val scope = MainScope()
    var adTimeoutMs = 5000L
    /**
     * Synchronized because cancellation handlers may remove jobs on a different thread from the
     * one adding them.
     */
    val pendingJobs = Collections.synchronizedList(mutableListOf<LoadJob>())
    val jobChannel = scope.createPipeline(
        capacity = 128,
        onMessage = JobProcessingLoop(this)
    )
    var isRunning = false
    var isDestroyed = false

    /**
     * Set while MainActivity is paused.
     */
    var paused = false

    /**
     * Enqueues a new ad-loading job and waits until it is processed.
     *
     * This function is suspendable and will resume only when
     * the enqueued job completes and its result is available.
     *
     * @param tag Logical tag identifying the ad context.
     * @return The resolved [AdLoadResult] after the job is processed.
     */
    suspend fun enqueueAdRequest(
        adUnit: AdUnit,
        tag: String
    ): AdLoadResult {
        // Checked before waiting for initialization, so a destroyed loader returns at once.
        if (isDestroyed) return AdLoadResult.Fallback
        advertisingManager.waitForInit()

        return suspendCancellableCoroutine { cont ->
            Timber.tag("NativeAdLoader").i("Adding a new job")
            val job = LoadJob(
                tag = tag,
                adUnit = adUnit,
                deferred = cont
            )
            // The job is listed before the signal is sent, so it is already pending when the
            // pipeline is signalled.
            pendingJobs += job
            // A cancelled caller's job is dropped from the pending list.
            cont.invokeOnCancellation {
                pendingJobs.remove(job)
            }
            // The signal carries no payload; the job itself is held in pendingJobs.
            jobChannel.trySend(Unit)
        }
    }

    /**
     * Requests a single native ad directly, without going through the job queue.
     *
     * @param tag Logical tag identifying the ad context.
     * @return The result of the ad load operation.
     */
    suspend fun requestAd(
        adUnit: AdUnit,
        tag: String
    ): AdLoadResult {
        if (isDestroyed) return AdLoadResult.Fallback
        advertisingManager.waitForInit()
        return loadAdInternal(adUnit, tag)
    }

    /**
     * Internal implementation of a single ad load.
     *
     * Builds the native [AdLoader] for [adUnit] and suspends until one of its
     * listeners resumes the continuation with a result.
     */
    suspend fun loadAdInternal(adUnit: AdUnit, tag: String): AdLoadResult {
        // No request events are sent when ads cannot be requested.
        if (!advertisingManager.canRequestAds) {
            Timber.tag("NativeAdLoader").i("internalLoadAd: ad is unavailable")
            return AdLoadResult.Fallback
        }
        Timber.tag("NativeAdLoader").i("internalLoadAd: loading ad...")

        Events.AdvertisingEvents.start("nativeAd").send()

        val adUnitId = adUnit.adMobUnitId
        val appContext = adConfig.context

        // Resumed only by the listeners below, which both receive this continuation.
        val adResult: AdLoadResult = suspendCancellableCoroutine { continuation ->
            val optionsBuilder = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

            val videoOptions = NativeAdOptions.Builder()
                .setVideoOptions(optionsBuilder)
                .build()

            val adLoader = AdLoader.Builder(appContext, adUnitId)
                .withNativeAdOptions(videoOptions)
                .forNativeAd(
                    AdMobNativeAdLoadedListener(
                        continuation,
                        tag
                    )
                )
                .withAdListener(
                    AdMobNativeAdListener(
                        tag = tag,
                        continuation = continuation,
                        errorMapper = adConfig
                    )
                )
                .build()

            val adReq = AdRequest.Builder()
                .build()

            adLoader.loadAd(adReq)
        }
        // Any non-Success result, Fallback included, is reported as a failure.
        if(adResult is AdLoadResult.Success) {
            Events.AdvertisingEvents.done("nativeAd").send()
        } else {
            Events.AdvertisingEvents.fail("nativeAd").send()
        }
        Timber.tag("NativeAdLoader").i("internalLoadAd: adResult: $adResult")
        return adResult
    }
}

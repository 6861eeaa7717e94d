/*
 * Handles a successful native ad load by resuming the waiting coroutine with a Success that wraps
 * the ad in AdMobNativeAd. Resuming only while the continuation is active prevents a second
 * resume.
 */
package app.ads.admob

import advertising.AdLoadResult
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import logging.AdLoggerFactory
import logging.AppLog

class AdMobNativeAdLoadedListener(
    val continuation: CancellableContinuation<AdLoadResult>,
    val tag: String,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {

        if (continuation.isActive) {
            AdLoggerFactory.create(AppLog, "AdMobNativeAdLoader").info("[$tag] ad is successfully loaded")
            continuation.resume(AdLoadResult.Success(AdMobNativeAd(nativeAd)))
        } else {
            AdLoggerFactory.create(AppLog, "AdMobNativeAdLoader").info("[$tag] job is cancelled, ad will be destroyed")
            runCatching { nativeAd.destroy() }
        }
    }
}

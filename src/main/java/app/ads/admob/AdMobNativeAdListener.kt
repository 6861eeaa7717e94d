/*
 * Handles a failed native ad load by logging its error code and resuming the waiting coroutine
 * with Fallback. The isActive check skips the resume if that coroutine was cancelled or has
 * already been resumed.
 */
package app.ads.admob

import advertising.AdLoadResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import logging.AdLoggerFactory
import logging.AppLog

class AdMobNativeAdListener(
    val tag: String,
    val continuation: CancellableContinuation<AdLoadResult>,
    val errorMapper: AdMobErrorMapper,
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdLoggerFactory.create(AppLog, "AdMobNativeAdLoader").info("[$tag] failed to load ad: ${loadAdError.code}")

        if (continuation.isActive) {
            continuation.resume(AdLoadResult.Fallback)
        }
    }
}

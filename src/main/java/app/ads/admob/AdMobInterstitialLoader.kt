/*
 * Keeps one interstitial ad and the time it was loaded, and forwards SDK events to listeners that
 * callers set. loadCallback stores the ad and the timestamp when a load succeeds. showCallback
 * clears the ad when it is dismissed, and resets the owner's isShowing flag on dismissal or on a
 * failure to show. isStale lets callers decide when a new load is needed.
 */
package app.ads.admob

import advertising.AdLoadCallback
import advertising.AdUnit
import advertising.FsiAdOwnerHolder
import android.os.SystemClock
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.AdLoggerFactory
import logging.AppLog

class AdMobInterstitialLoader(val config: AdUnit) {
    val logger = AdLoggerFactory.create(AppLog, "AdMobFsiAdLoader")

    var ad: InterstitialAd? = null

    var loadedAtMillis: Long = 0L

    /**
     * Example: an ad loaded 1,800,000 ms ago that is still held counts as fresh. Before any load,
     * ad is null and loadedAtMillis is 0, so the result is true.
     */
    fun isStale(): Boolean {
        val elapsed = SystemClock.elapsedRealtime() - loadedAtMillis
        // Reports fresh only when an ad is held and was loaded within the last hour
        if (ad != null && elapsed < 3_600_000L) {
            return false
        }
        return true
    }

    var loadListener: AdLoadCallback? = null

    var showListener: FsiAdOwnerHolder? = null

    val loadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            logger.debug("onAdFailedToLoad: $loadAdError")
            // A failed load leaves ad and loadedAtMillis untouched, so an ad held from an earlier
            // load still counts.
            loadListener?.onAdFailedToLoad()
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            logger.debug("onAdLoaded")
            // Storing the ad and the timestamp before notifying the listener means isStale already
            // returns false inside onAdLoaded.
            ad = interstitialAd
            loadedAtMillis = SystemClock.elapsedRealtime()
            loadListener?.onAdLoaded()
        }
    }

    val showCallback = object : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            logger.debug("onAdFailedToShowFullScreenContent: $adError")
            showListener?.let { holder ->
                val owner = holder.owner
                owner.logger.debug("onAdFailedToShow")
                // A failure to show does not clear ad, so isStale can still report it as fresh.
                owner.isShowing = false
            }
        }

        override fun onAdShowedFullScreenContent() {
            logger.debug("onAdShowedFullScreenContent")
        }

        override fun onAdDismissedFullScreenContent() {
            logger.debug("onAdDismissedFullScreenContent")
            // Dropping the ad makes isStale return true from here on, whatever the load time was.
            ad = null
            showListener?.let { holder ->
                val owner = holder.owner
                owner.logger.debug("onAdDismissed")
                owner.isShowing = false
            }
        }
    }
}

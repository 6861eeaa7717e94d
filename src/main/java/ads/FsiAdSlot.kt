package ads

import advertising.AdUnit
import android.content.Context
import app.ads.admob.AdMobInterstitialLoader
import app.purchasing.IsPremiumAccessGrantedUseCase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import logging.AdLoggerFactory
import logging.AppLog

/**
 * A full-screen (interstitial) ad slot: it loads through its loader, never for premium users.
 */
class FsiAdSlot(
    val context: Context,
    val premiumStatus: IsPremiumAccessGrantedUseCase,
    val loader: AdMobInterstitialLoader,
    val config: Config,
) {
    data class Config(val adUnit: AdUnit, val cooldownSec: Long)

    val logger = AdLoggerFactory.create(AppLog, "FsiAdSlot")

    /**
     * True while its ad is on screen.
     */
    var isShowing = false

    fun load() {
        if (premiumStatus.isPremiumAccessGranted()) return
        InterstitialAd.load(context, config.adUnit.adMobUnitId, AdRequest.Builder().build(), loader.loadCallback)
    }
}

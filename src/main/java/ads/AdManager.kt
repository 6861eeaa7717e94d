/*
 * Holds an activity's ads: full-screen slots registered by name in slots, a banner view and a
 * native loader obtained on first use. preload asks each registered slot to load.
 */
package ads

import advertising.AdUnit
import advertising.AdvertisingManager
import advertising.NativeAdLoader
import android.content.Context
import app.ads.admob.AdMobInterstitialLoader
import app.purchasing.IsPremiumAccessGrantedUseCase
import com.google.android.gms.ads.AdView

/**
 * The activity's ads: the full-screen slots by name, the banner and the native ad loader.
 */
class AdManager(
    val context: Context,
    val premiumStatus: IsPremiumAccessGrantedUseCase,
    private val advertisingManager: AdvertisingManager,
) {
    val slots = mutableMapOf<String, FsiAdSlot>()

    var bannerAd: AdView? = null

    var nativeLoader: NativeAdLoader? = null

    fun loaderFactory(adUnit: AdUnit): AdMobInterstitialLoader = AdMobInterstitialLoader(adUnit)

    fun preload() {
        for (slot in slots.values) slot.load()
    }

    /**
     * The first call takes the provider from advertisingManager and caches it in nativeLoader, so
     * later calls return that same loader.
     */
    fun requireNativeLoader(): NativeAdLoader =
        nativeLoader ?: advertisingManager.getAdProvider().also { nativeLoader = it }
}

/*
 * Sets up ads for the app. It lazily creates one AdMob-backed source, one NativeAdLoader around an
 * AdMobErrorMapper, and one native ad manager whose type is picked by a remote config value, and
 * caches each after first use. initialize starts a main-thread coroutine that either initializes
 * the AdMob source and stores the result in canRequestAds, or only waits; either way it then sets
 * initCompleted. tryInitializeWithConsentForm runs the consent request and form, and calls
 * initialize only when consent allows ads. waitForInit suspends callers until that coroutine has
 * finished.
 */
package advertising

import app.ads.admob.AdMobAdvertisingManager
import app.ads.admob.AdMobErrorMapper
import android.app.Activity
import android.content.Context
import app.settings2.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AdLoggerFactory
import logging.AppLog
import app.purchasing.IsPremiumAccessGrantedUseCase
import settings.AdMobNativeAdSupplier
import settings.NativeAdLoadIntervalSupplier
import settings.NativeAdPoolCountSupplier
import settings.NativeAdRefreshIntervalSupplier
import settings.RemoteConfigValues

class AdvertisingManager(
    private val context: Context,
    private val appDatastore: SettingsStore,
    private val isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Main makes the init
     * coroutine start on the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val consentManager = ConsentManager(context)

    private val adMobSourceLazy = lazy {
        AdMobAdvertisingManager(
            context = context,
        )
    }

    private var adProvider: NativeAdLoader? = null
    private var adSlot: NativeAdManager? = null

    private val pendingRequests = mutableMapOf<Any, Any>()

    /**
     * Volatile so that waitForInit, which may run on another dispatcher, sees the flags set by the
     * init coroutine.
     */
    @Volatile
    private var initStarted = false

    @Volatile
    private var initCompleted = false

    @Volatile
    var canRequestAds: Boolean = false
        private set

    private fun getAdMobSource(): AdMobAdvertisingManager = adMobSourceLazy.value
    fun getAdProvider(): NativeAdLoader {
        if (adProvider == null) {
            val source = getAdMobSource()
            val adMapper = AdMobErrorMapper(source.context)
            adProvider = NativeAdLoader(this, adMapper)
        }
        return adProvider!!
    }

    fun getAdSlot(): NativeAdManager {
        if (adSlot != null) return adSlot!!

        // The supplier result is cast, so a value that is not a String throws ClassCastException
        // here.
        val id = AdMobNativeAdSupplier().invoke() as String

        val adUnit = AdUnit(adMobUnitId = id)
        // Any value other than "recycling" builds NativeAdManagerNew instead.
        val slot = if (RemoteConfigValues.getString("nativeAdSlotType") == "recycling") {
            RecyclingNativeAdManager(
                adUnit,
                getAdProvider(),
                isPremiumAccessGrantedUseCase,
                NativeAdRefreshIntervalSupplier().invoke() as Long,
                NativeAdPoolCountSupplier(0).invoke() as Int,
                NativeAdLoadIntervalSupplier(0).invoke() as Long,
            )
        } else {
            NativeAdManagerNew(adUnit, getAdProvider(), isPremiumAccessGrantedUseCase)
        }
        adSlot = slot
        return slot
    }

    fun initialize() {
        if (initStarted) return
        initStarted = true
        logger.info("initialize")

        scope.launch {
            delay(50)
            // installed from a source other than the Play Store: skip ad SDK initialization
            if (appDatastore.installSource != null
                && appDatastore.installSource?.isEmpty() != true
                && appDatastore.installSource != "com.android.vending"
            ) {
                // canRequestAds stays false on this path, but initCompleted is still set below, so
                // waitForInit returns.
                delay(1000)
            } else {
                canRequestAds = getAdMobSource().initialize()
            }
            // This line is not reached if the source's initialize throws, so waitForInit keeps
            // polling in that case.
            initCompleted = true
        }
    }

    suspend fun tryInitializeWithConsentForm(activity: Activity) {
        consentManager.requestConsent(activity)

        logger.debug("initializeWithConsentForm: showConsentFormIfRequired")
        consentManager.showConsentFormIfRequired(activity)
        logger.debug(
            "initializeWithConsentForm: canRequestAds: ${consentManager.consentInfo.canRequestAds()}"
        )
        if (consentManager.consentInfo.canRequestAds()) {
            initialize()
        }
    }

    /**
     * Polls in two phases: every second until initialize has been called, then every 5 ms until
     * the coroutine marks completion. It never returns if initialize is never called.
     */
    suspend fun waitForInit() {
        while (!initStarted)
            delay(1000)
        while (!initCompleted)
            delay(5)
    }

    companion object {
        private val logger = AdLoggerFactory.create(AppLog, "AdvertisingManager")

        private val testDeviceIds: List<String> =
            listOf(
                "B2A838928297E4623BECAB9CA88E0BE9",
                "CBC3E13AEBF16DB896038B574CAEFAD1",
                "5122BD62F42B6BA105575C7B08795F3D",
                "7525E43D1507D69F20EA27BE5EB36573",
            )
    }

}

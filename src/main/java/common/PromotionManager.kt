package common

import android.app.Activity
import app.premium.AlertState
import app.premium.PromptKind
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.purchasing.SpecialOfferCoordinator
import app.settings2.CounterStore
import app.settings2.SettingsStore
import app.features.launchPurchasing
import kotlinx.coroutines.MainScope
import logging.AdLoggerFactory
import logging.AppLog
import settings.FirstOfferDurationSupplier

/**
 * What MainActivity needs to decide on a promotion (premium status, launch count, the last
 * promotion and the running offer) and to show one.
 */
class PromotionManager(
    val premiumStatus: IsPremiumAccessGrantedUseCase,
    val usageStats: CounterStore,
    val promotionPrefs: SettingsStore,
    val offers: AlertState,
    private val specialOfferCoordinator: SpecialOfferCoordinator,
) {
    val logger = AdLoggerFactory.create(AppLog, "PromotionManager")

    val scope = MainScope()

    /**
     * Starts the special offer from now and opens the paywall that shows it.
     */
    fun showPromotion(now: Long, activity: Activity) {
        specialOfferCoordinator.tryStartSpecialOffer(
            PromptKind.FrequentUses,
            FirstOfferDurationSupplier().invoke() as Int,
            now,
        )
        launchPurchasing(activity, "promotion", highlight = true)
    }
}

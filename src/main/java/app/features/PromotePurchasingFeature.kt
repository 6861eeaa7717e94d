/*
 * Holds the settings, usage counters, offer state and premium check that the promotion coroutine
 * reads through its receiver. It also holds a main-thread coroutine scope and a tagged logger.
 */
package app.features

import app.premium.AlertState
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.purchasing.SpecialOfferCoordinator
import app.settings2.CounterStore
import app.settings2.SettingsStore
import kotlinx.coroutines.MainScope
import logging.AdLoggerFactory
import logging.AppLog

class PromotePurchasingFeature(
    val appDatastore: SettingsStore,
    val usageDatastore: CounterStore,
    val specialOfferManager: AlertState,
    val startSpecialOfferUseCase: SpecialOfferCoordinator,
    val isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,
) {
    /**
     * Runs on the main dispatcher and is shared by work launched for this feature.
     */
    val scope = MainScope()
    val logger = AdLoggerFactory.create(AppLog, "PromotePurchasingFeature")

}

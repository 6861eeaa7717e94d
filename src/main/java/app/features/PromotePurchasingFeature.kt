package app.features

import app.logging.AdLoggerFactory
import app.premium.SpecialOfferManager
import app.purchasing.IsPremiumAccessGrantedUseCase
import app.purchasing.SpecialOfferCoordinator
import app.settings2.CounterStore
import app.settings2.SettingsStore
import id.AppLog
import kotlinx.coroutines.MainScope

class PromotePurchasingFeature(
    val appDatastore: SettingsStore,
    val usageDatastore: CounterStore,
    val specialOfferManager: SpecialOfferManager,
    val startSpecialOfferUseCase: SpecialOfferCoordinator,
    val isPremiumAccessGrantedUseCase: IsPremiumAccessGrantedUseCase,
) {
    /**
     * MainScope uses the main dispatcher with a SupervisorJob; nothing here cancels it, so it
     * lives as long as this feature.
     */
    val scope = MainScope()
    val logger = AdLoggerFactory.create(AppLog.instance, "PromotePurchasingFeature")

}

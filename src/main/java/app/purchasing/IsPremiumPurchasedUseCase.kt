/*
 * Treats premium as purchased when either the purchase state or the alert state of the upgrade
 * manager equals PurchasedAndAcknowledged. It offers this as a one-time check and as a flow.
 */
package app.purchasing

import app.premium.PremiumUpgradeManager
import app.premium.PurchaseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class IsPremiumPurchasedUseCase(val premiumUpgradeManager: PremiumUpgradeManager) {
    /**
     * Reads the two state flows' current values once, with no later updates.
     */
    fun isPremiumPurchased(): Boolean =
        premiumUpgradeManager.purchaseStateFlow.value == PurchaseState.PurchasedAndAcknowledged ||
            premiumUpgradeManager.alertStateFlow.value == PurchaseState.PurchasedAndAcknowledged

    /**
     * Each source is first mapped to a Boolean, then OR-ed. combine waits for both to emit.
     * distinctUntilChanged drops repeats: the purchase state becoming PurchasedAndAcknowledged
     * while the alert state already is emits nothing new.
     */
    fun asFlow(): Flow<Boolean> {
        return combine(
            premiumUpgradeManager.purchaseStateFlow.map { state ->
                state == PurchaseState.PurchasedAndAcknowledged
            },
            premiumUpgradeManager.alertStateFlow.map { state ->
                state == PurchaseState.PurchasedAndAcknowledged
            },
        ) { isPurchased: Boolean, isUpgraded: Boolean ->
            isPurchased || isUpgraded
        }.distinctUntilChanged()
    }
}

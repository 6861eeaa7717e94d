/*
 * Launches four observers in the given scope, two per key. Each purchase-state value is written
 * both to its flow and to the state store, and each pending value goes only to its own flow.
 * "premium_base" feeds the purchase fields and "premium" feeds the alert fields.
 */
package app.premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PremiumInitializeLauncher(private val manager: PremiumUpgradeManager) {

    fun initialize(scope: CoroutineScope) {
        scope.launch(block = manager.observePurchaseState("premium_base") { manager.purchaseStateFlow.value = it; manager.stateStore.state = it })
        scope.launch(block = manager.observePendingState("premium_base") { manager.pendingProduct.value = it })
        scope.launch(block = manager.observePurchaseState("premium") { manager.alertStateFlow.value = it; manager.stateStore.alertState = it })
        scope.launch(block = manager.observePendingState("premium") { manager.pendingAlert.value = it })
    }
}

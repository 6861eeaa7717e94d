/*
 * Starts two collectors in the given scope: one logs each billing connection change at debug
 * level, the other logs each purchase update's result and source.
 */
package app.premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BillingSyncLauncher(private val manager: PremiumUpgradeManager) {
    fun initialize(scope: CoroutineScope) {
        scope.launch { manager.purchaseManager.connectionState.collect { connected -> manager.logger.logDebug("connected: $connected") } }
        scope.launch { manager.purchaseManager.purchaseUpdates.collect { data -> manager.logger.log(data.result, data.source) } }
    }
}

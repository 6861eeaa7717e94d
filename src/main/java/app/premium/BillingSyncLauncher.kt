package app.premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BillingSyncLauncher(private val manager: PremiumUpgradeManager) {
    fun initialize(scope: CoroutineScope) {
        // Each collector has its own coroutine, because a collect that never completes would block
        // the other.
        scope.launch { manager.purchaseManager.getConnectionState().collect { data -> manager.logger.logConnectionState(data.source) } }
        scope.launch { manager.purchaseManager.getPurchaseUpdates().collect { data -> manager.logger.logPurchaseUpdate(data.result, data.source) } }
    }
}

/*
 * Starts three collectors in the given scope. The purchase state flow and the alert state flow
 * each go to the same alert watcher, and filtered purchase updates become error toasts.
 */
package app.premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ErrorFlowLauncher(private val manager: PremiumUpgradeManager) {
    fun initialize(scope: CoroutineScope) {
        // The watcher gets a read-only view, so it cannot assign the state itself.
        val debounceFlow = manager.purchaseStateFlow.asStateFlow()
        scope.launch { manager.watchPurchaseStateForAlert(debounceFlow) }
        val debounceFlow2 = manager.alertStateFlow.asStateFlow()
        scope.launch { manager.watchPurchaseStateForAlert(debounceFlow2) }
        // Every value reaching the inner collector posts one error toast.
        scope.launch { manager.purchaseManager.purchaseUpdates.collect(UnknownErrorFilter(FlowCollector { manager.toastQueue.channel.trySend(ToastType.PurchaseError) })) }
    }
}

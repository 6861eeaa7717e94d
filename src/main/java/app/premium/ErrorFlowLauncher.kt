package app.premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ErrorFlowLauncher(private val manager: PremiumUpgradeManager) {
    fun initialize(scope: CoroutineScope) {
        val debounceFlow = Xb.s_2(manager.purchaseStateFlow)
        // Each wrapped state flow is observed in its own coroutine, so the two flows never wait on
        // each other.
        scope.launch(block = manager.observeStateChanges(debounceFlow))
        val debounceFlow2 = Xb.s_2(manager.alertStateFlow)
        scope.launch(block = manager.observeStateChanges(debounceFlow2))
        // Every value reaching the inner collector posts one Error toast.
        scope.launch { manager.purchaseManager.getPurchaseUpdates().collect(PurchaseUpdateCollector(FlowCollector { manager.toastQueue.messages.post(ToastType.Error) })) }
    }
}

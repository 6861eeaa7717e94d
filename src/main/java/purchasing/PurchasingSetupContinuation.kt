/*
 * Waits one second, then reads the upgrade manager from the app's lazy value. If that manager is
 * not yet flagged as initialized, it registers two product ids and starts three jobs in the
 * manager's scope: one collects initializeFlow, one runs the listener and one collects errorFlow.
 * The flag is set after those jobs are launched.
 */
package purchasing

import app.premium.PremiumUpgradeManager
import com.dranovel.docscanner.DocScannerApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Initializes the premium purchase manager once, after a one-second delay.
class PurchasingSetupContinuation(
        @JvmField val app: DocScannerApp
) : SuspendFunction1<CoroutineScope, Unit> {

    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000)
        // The cast throws ClassCastException if the lazy value is not a PremiumUpgradeManager.
        val upgradeManager = app.remoteServiceLazy.value as PremiumUpgradeManager
        if (!upgradeManager.initialized) {
            upgradeManager.purchaseManager.setProductIds(
                    setOf(
                            "premium_base",
                            "premium"
                    )
            )
            upgradeManager.scope.launch {
                // Collecting with an empty block keeps the flow running for its side effects and
                // discards every value.
                upgradeManager.initializeFlow.collect {}
            }
            upgradeManager.scope.launch {
                upgradeManager.listener.launch()
            }
            upgradeManager.scope.launch {
                upgradeManager.errorFlow.collect {}
            }
            upgradeManager.initialized = true
        }


    }


}

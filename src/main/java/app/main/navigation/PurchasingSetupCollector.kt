package app.main.navigation

import androidx.lifecycle.lifecycleScope
import com.dranovel.docscanner.ui.main.MainActivity
import kotlinx.coroutines.launch

private class PurchasingSetupCollector(private val activity: MainActivity) {
  suspend fun collect() {
    val purchaseToastFeature = activity.purchaseToastFeature
    // Launched, not awaited, so binding the purchase client does not wait for toast collection.
    activity.lifecycleScope.launch { purchaseToastFeature.collectToasts(activity) }
    activity.premiumUpgradeWrapper.premiumUpgradeManager.purchaseClient.bindToAppLifecycle()
  }
}

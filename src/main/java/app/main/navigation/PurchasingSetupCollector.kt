package app.main.navigation

import androidx.lifecycle.lifecycleScope
import app.features.collectToasts
import com.dranovel.docscanner.ui.main.MainActivity
import kotlinx.coroutines.launch

internal class PurchasingSetupCollector(private val activity: MainActivity) {
  suspend fun collect() {
    val purchaseToastFeature = activity.purchaseToastFeature
    // Launched, not awaited, so binding the purchase client does not wait for toast collection.
    activity.lifecycleScope.launch { purchaseToastFeature.collectToasts(activity) }
    // Refreshes the purchases the store holds now that the app's main screen is up.
    activity.premiumUpgradeWrapper.premiumUpgradeManager.purchaseManager.reconnect()
  }
}

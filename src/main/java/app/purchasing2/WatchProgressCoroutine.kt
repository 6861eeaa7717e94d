/*
 * Maps purchase progress onto the screen. During billing or after a billing error, the content is
 * made invisible but keeps its space, and a status message is shown. Any other progress shows the
 * content and hides the message.
 */
package app.purchasing2

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun PurchasingActivity.updateProgress(progress: PurchasingProgress) {
  val (statusLabel, showProgress) = when (progress) {
    PurchasingProgress.BillingInProgress -> Pair(R.string.purchasing_statusBilling, false)
    PurchasingProgress.BillingError -> Pair(R.string.purchasing_statusBillingFailed, false)
    else -> Pair(null, true)
  }

  binding.contentLayout.isInvisible = !showProgress
  binding.detailText.isVisible = !showProgress

  statusLabel?.let {
    binding.detailText.setText(it)
  }

  // purchaseStarted is set before the launch, so repeated Purchased updates schedule closeScreen
  // only once, one second later, within lifecycleScope.
  if (progress == PurchasingProgress.Purchased && !purchaseStarted) {
    purchaseStarted = true
    lifecycleScope.launch {
      delay(1000)
      closeScreen()
    }
  }
}

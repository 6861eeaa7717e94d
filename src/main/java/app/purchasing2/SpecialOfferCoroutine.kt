/*
 * While the activity is at least started, shows a countdown to the offer end time in the footer
 * and refreshes it about twice a second. Once the offer has expired, it hides the footer.
 */
package app.purchasing2

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity
import kotlinx.coroutines.delay
import app.util.formatDuration

internal suspend fun PurchasingActivity.setupSpecialOffer() {
  lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // The end time is read once each time the activity enters STARTED, so later state changes only
    // take effect after a restart.
    val offerEndTime = withState(viewModel) { it.specialOfferEndTime }
    do {
      val now = System.currentTimeMillis()
      // Counts whole seconds, truncated: 1,999 ms left gives 1, and anything under one second
      // gives 0, which hides the footer.
      val diff = (offerEndTime - now) / 1000L
      if (diff > 0) {
        val text = resources.getString(
          R.string.purchasing_offerEndsInFooter,
          formatDuration(diff)
        )
        binding.footerText.text = text
      } else {
        binding.footerText.isVisible = false
        break
      }
      delay(500)
    } while (true)
  }
}

/*
 * After 600 ms, cancels any running content-layout animation and fades the layout in over 300 ms.
 * 200 ms later it makes the layout clickable.
 */
package app.purchasing2

import com.dranovel.docscanner.ui.purchasing.PurchasingActivity
import kotlinx.coroutines.delay

internal suspend fun PurchasingActivity.setupBuyButtonAnimation() {
  delay(600)

  binding.contentLayout.apply {
    animate().setListener(null).cancel()
    animate().alpha(1f).setDuration(300).start()
  }

  delay(200)

  // Enable button
  binding.contentLayout.isClickable = true
}

/*
 * Sets the buy button's subtitle and always leaves it visible. It shows a generic remove-ads label
 * when no product is known, and otherwise the detailed label filled in with the product's
 * formatted price.
 */
package app.purchasing2

import androidx.core.view.isVisible
import app.premium.ProductInfo
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity

internal fun PurchasingActivity.updateBuyButtonSubtitle(productInfo: ProductInfo?) {
  val productInfoLocal = productInfo ?: run {
    binding.buyButtonSubtitle.setText(R.string.purchasing_removeAllAdsLabel)
    binding.buyButtonSubtitle.isVisible = true
    return
  }

  val nameLabel = productInfoLocal.price

  binding.buyButtonSubtitle.text = getString(R.string.purchasing_removeAllAdsDetailedLabel, nameLabel)
  binding.buyButtonSubtitle.isVisible = true
}

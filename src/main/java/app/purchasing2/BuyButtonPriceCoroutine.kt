/*
 * Fills the screen subtitle and the buy button's subtitle from the regular product and its
 * special-offer product. If either product is missing, it shows the plain one-time-price label and
 * hides the button subtitle. With both, the subtitle shows the discount percentage and the button
 * subtitle shows the regular price struck through, followed by the offer price. Each of these two
 * steps falls back on its own if it throws.
 */
package app.purchasing2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import androidx.core.view.isVisible
import app.premium.ProductInfo
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity

internal fun PurchasingActivity.updateBuyButtonPrice(
  productInfo: ProductInfo?,
  specialOfferProductInfo: ProductInfo?
) {
  val productInfoLocal = productInfo ?: run {
    binding.subtitleText.setText(R.string.purchasing_buyTheAppForOneTimePriceLabel)
    binding.buyButtonSubtitle.isVisible = false
    return
  }

  val nameLabel = productInfoLocal.price

  val specialOfferProductInfoLocal = specialOfferProductInfo ?: run {
    binding.subtitleText.setText(R.string.purchasing_buyTheAppForOneTimePriceLabel)
    binding.buyButtonSubtitle.isVisible = false
    return
  }

  try {
    // The discount is worked out from micro amounts and truncated: a regular price of 10,000,000
    // and an offer of 6,500,000 give 3,500,000 / 10,000,000 × 100 = 35.
    val percents =
      ((productInfoLocal.priceAmountMicros - specialOfferProductInfoLocal.priceAmountMicros).toDouble() / productInfoLocal.priceAmountMicros * 100.0f).toInt()
    binding.subtitleText.text =
      resources.getString(R.string.purchasing_buyTheAppForOneTimePriceWithDiscountPercentLabel, "${percents}%")
  } catch (e: Throwable) {
    binding.subtitleText.setText(R.string.purchasing_buyTheAppForOneTimePriceLabel)
  }

  try {
    val specialLabel = "$nameLabel ${specialOfferProductInfoLocal.price}"
    binding.buyButtonSubtitle.text = SpannedString.valueOf(
      SpannableStringBuilder(specialLabel).apply {
        // The label begins with the regular price, so striking through the first nameLabel.length
        // characters crosses out only that price.
        setSpan(StrikethroughSpan(), 0, nameLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    )
    binding.buyButtonSubtitle.isVisible = true
  } catch (e: Throwable) {
    binding.buyButtonSubtitle.isVisible = false
  }
}

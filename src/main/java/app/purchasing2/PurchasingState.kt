/*
 * Mavericks screen state holding the purchase progress, the regular and offer products, and the
 * offer end time in epoch milliseconds.
 */
package app.purchasing2

import app.premium.ProductInfo
import com.airbnb.mvrx.MavericksState

internal data class PurchasingState(
  val progress: PurchasingProgress = PurchasingProgress.Ready,
  val productInfo: ProductInfo? = null,
  val specialOfferProductInfo: ProductInfo? = null,
  val specialOfferEndTime: Long = 0L
) : MavericksState

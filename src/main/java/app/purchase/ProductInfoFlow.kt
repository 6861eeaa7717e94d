/*
 * Adapts a stream of billing ProductDetails into ProductInfo by wrapping each downstream collector
 * in ProductInfoCollector, so the mapping runs lazily for each collection.
 */
package app.purchase

import app.premium.ProductInfo
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductInfoFlow(
  private val upstream: Flow<ProductDetails?>
) : Flow<ProductInfo?> {
  override suspend fun collect(collector: FlowCollector<ProductInfo?>) {
    upstream.collect(ProductInfoCollector(collector))
  }
}
private class ProductInfoCollector(
  private val downstream: FlowCollector<ProductInfo?>
) : FlowCollector<ProductDetails?> {
  override suspend fun emit(value: ProductDetails?) {
    val oneTimeOffer = value?.oneTimePurchaseOfferDetails
    // Null details, or details without a one-time offer, emit null instead of being skipped, so
    // downstream sees the product as unavailable.
    val result = if (value == null || oneTimeOffer == null) null else ProductInfo(
      name = value.title,
      price = oneTimeOffer.formattedPrice,
      priceAmountMicros = oneTimeOffer.priceAmountMicros,
    )
    downstream.emit(result)
  }
}

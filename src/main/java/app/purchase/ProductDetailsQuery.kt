/*
 * Loads Play Billing details for every known in-app product and publishes each returned item into
 * the manager's per-product state holder. One INAPP query covers all ids. fetchProductDetails
 * waits for the callback-based billing call on the IO dispatcher. The function stops early on a
 * non-OK response or on an empty or null list.
 */
package app.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

internal suspend fun queryProductDetails(manager: PurchaseManager) {
  val knownProductList = manager.knownProductIds
    .map {
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(it)
        .setProductType(BillingClient.ProductType.INAPP)
        .build()
    }
  val query = QueryProductDetailsParams.newBuilder()
    .setProductList(knownProductList)
  val knownProductParams = query.build()
  val queryResult = withContext(Dispatchers.IO) {
    fetchProductDetails(manager, knownProductParams)
  }
  val responseCode = queryResult.billingResult.responseCode
  val responseMessage = queryResult.billingResult.debugMessage
  AppLog.logger.info("onProductDetailsResponse: $responseCode / $responseMessage")
  // Any non-OK code returns after logging and leaves the earlier values in productDetailsStates
  // unchanged.
  if (responseCode != BillingClient.BillingResponseCode.OK) return
  val productDetailsList = queryResult.productDetailsList
  if (productDetailsList.isNullOrEmpty()) {
    AppLog.logger.warn("onProductDetailsResponse: productDetailsList is empty or null")
    return
  }
  productDetailsList.forEach { productDetails ->
    manager.productDetailsStates[productDetails.productId]?.let {
      it.value = productDetails
    }
  }
}
private suspend inline fun fetchProductDetails(
  manager: PurchaseManager, params: QueryProductDetailsParams
) : ProductDetailsResult {
  // Bridges the billing callback into suspension: the listener completes the deferred once, and
  // await suspends until it does.
  val deferred = CompletableDeferred<ProductDetailsResult>()
  manager.billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
    deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
  }
  return deferred.await()
}

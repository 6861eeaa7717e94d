// Stand-in for Google Play Billing's BillingClient (Play Billing is not served here): the service
// connects and lists the products asked for with a plain price, but owns nothing and sells
// nothing, so every purchase answer is "unpaid, no purchases".
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    var isReady: Boolean = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    /** Nothing can be bought: the flow never opens. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Billing stand-in: nothing is sold")

    /** Each product asked for is listed under its id, with one plain price; buying it still fails. */
    internal fun queryProductDetails(params: QueryProductDetailsParams) =
        ProductDetailsResult(
            BillingResult(BillingResponseCode.OK, ""),
            params.productList.map {
                ProductDetails(it.productId, it.productId, ProductDetails.OneTimePurchaseOfferDetails("US$4.99", 4_990_000L))
            },
        )

    internal fun queryPurchases(params: QueryPurchasesParams) =
        PurchasesResult(BillingResult(BillingResponseCode.OK, ""), emptyList())

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this

        fun build(): BillingClient = BillingClient(listener)
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    queryProductDetails(params)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult = queryPurchases(params)

/** There is never a purchase to acknowledge. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Billing stand-in: no purchases")

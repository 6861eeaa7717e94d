package app.premium

import android.app.Activity
import app.purchase.ProductInfoFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Manager for purchases and subscriptions.
 */
interface PurchaseManager {
    /**
     * Starts a purchase flow with the given product ID.
     * @param activity the [Activity] for starting the purchase flow.
     * @param productId the product identifier.
     * @param source a value to indicate the source of this purchase request.
     * @return `true` if the purchase flow is started successfully.
     */
    fun launchPurchaseFlow(activity: Activity, productId: String, source: String): Boolean

    /**
     * Queries the products corresponding to the given product IDs.
     * @param productIds product identifiers.
     */
    fun queryProducts(productIds: Set<String>)

    /** Information about a start of purchase process. */
    data class PurchaseStartData(val productId: String, val source: String)

    /** Information about a purchase update. */
    data class PurchaseCompleteData(
        val productIds: ArrayList<String>,
        val result: PurchaseResult,
        val source: String)

    /** Shared flow for purchase status. */
    val purchaseUpdates: SharedFlow<PurchaseCompleteData>

    /**
     * Returns the observable that retrieves the purchase status of the product
     * whenever it is changed.
     * @param productId the product identifier.
     * @return [StateFlow] that observes the product status.
     */
    fun observeProduct(productId: String): StateFlow<PurchaseState>

    /** Flow to fetch information of a product. */
    fun fetchProductInfo(productId: String): ProductInfoFlow

    /**
     * Connection status as Booleans. Being a SharedFlow, collecting it never completes on its own.
     */
    val connectionState: SharedFlow<Boolean>

    /**
     * Returns nothing, so any resulting status change can be seen only through connectionState.
     */
    fun reconnect()

    /** Every known product goes back to not purchased on this device (dev tools). */
    fun removePurchases()
}

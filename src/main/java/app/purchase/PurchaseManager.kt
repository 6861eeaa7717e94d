/*
 * Wraps the Play Billing client for one-time (INAPP) products and exposes each product's ownership
 * as a flow. queryProducts registers the product ids, creates their state flows and opens the
 * connection. onBillingSetupFinished then loads product details and already owned purchases.
 * launchPurchaseFlow starts a purchase, and onPurchasesUpdated reports how it ended. Both paths go
 * through processPurchases, which checks each purchase's signature and install source, sets
 * product states and acknowledges new purchases. queryProducts must run before the other members,
 * because knownProductIds is lateinit and both maps are filled only there.
 */
package app.purchase

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.analytics.Events
import app.premium.PurchaseManager
import app.premium.PurchaseResult
import app.premium.PurchaseState
import settings.AppConfig
import logging.Logger
import app.settings2.SettingsStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PurchaseManagerImpl(context : Context, private val appDatastore: SettingsStore) : PurchaseManager, BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Coroutines launched from this scope run on Dispatchers.Main.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val logger = Logger("PurchaseManager")

    /**
     * Assigned only in queryProducts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var knownProductIds : Set<String>
    /**
     * One flow per known id, created in queryProducts; ids outside that set have no entry here.
     */
    private val productStates = mutableMapOf<String, MutableStateFlow<PurchaseState>>()
    /**
     * Each entry holds null until the product details query in onBillingSetupFinished fills it.
     */
    private val productDetailsStates = mutableMapOf<String, MutableStateFlow<ProductDetails?>>()

    /**
     * Starts from the persisted value, so a purchase result that arrives after a process restart
     * can still carry the account id.
     */
    private var pendingAccountId : String? = appDatastore.purchaseLastSource

    /**
     * Backoff state for retryConnection; the delay restarts at 1000 ms after each successful
     * setup.
     */
    private var retryJob: Job? = null
    private var retryDelayMillis: Long = 1000

    /**
     * With no replay and a one-slot buffer that drops the oldest value, tryEmit does not suspend,
     * but collectors that subscribe later miss earlier events.
     */
    private val purchaseFlowEvents = MutableSharedFlow<PurchaseManager.PurchaseStartData>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val purchaseUpdatesFlow = MutableSharedFlow<PurchaseManager.PurchaseCompleteData>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val billingClient : BillingClient

    /**
     * Set to true when a billing flow launches and cleared in onPurchasesUpdated; reconnect does
     * nothing while it is true.
     */
    @Volatile
    private var purchaseFlowInProgress = false

    init {
        // Registering this object as listener routes purchase results to onPurchasesUpdated;
        // enabling pending one-time purchases means a PENDING state can reach processPurchases.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Each call replaces every product's flows with new Unknown and null flows, so flows returned
     * earlier by observeProduct or fetchProductInfo stop receiving updates.
     */
    override fun queryProducts(productIds: Set<String>) {
        knownProductIds = productIds

        for (productId in productIds) {
            productStates[productId] = MutableStateFlow(PurchaseState.Unknown)
            productDetailsStates[productId] = MutableStateFlow(null)
        }

        // The outcome arrives later in onBillingSetupFinished or onBillingServiceDisconnected, not
        // as a return value.
        try {
            billingClient.startConnection(this)
        } catch (t : Throwable) {
            logger.error(t, "Failed to start connection")
        }
    }

    override val purchaseUpdates: SharedFlow<PurchaseManager.PurchaseCompleteData>
        get() = purchaseUpdatesFlow.asSharedFlow()

    /** true once billing is set up, false when it disconnects or fails to set up. */
    private val connectionStateFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Replay of 1 gives a new collector the last setup result at once; before the first result it
     * receives nothing.
     */
    override val connectionState: SharedFlow<Boolean>
        get() = connectionStateFlow.asSharedFlow()

    /**
     * Re-reads owned INAPP purchases and applies them through processPurchases with the full known
     * set. It returns early while a purchase flow is open or the client is not ready.
     */
    override fun reconnect() {
        if (purchaseFlowInProgress || !billingClient.isReady) {
            return
        }

        scope.launch {
            val params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            val result = billingClient.queryPurchasesAsync(params)
            val error = result.billingResult.responseCode
            val errorMessage = result.billingResult.debugMessage
            logger.debug("refreshPurchases: $error / $errorMessage")

            // On a non-OK response, every product keeps its current state.
            if (error != BillingClient.BillingResponseCode.OK) {
                return@launch
            }

            val purchases = result.purchasesList
            // Passing the full known set resets any known product missing from this list to
            // NonPurchased.
            processPurchases(purchases, knownProductIds)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val error = billingResult.responseCode
        val errorMessage = billingResult.debugMessage
        logger.debug("onBillingSetupFinished: $error / $errorMessage")

        // Emitted before the branch, so collectors receive false on a failed setup as well as true
        // on success.
        connectionStateFlow.tryEmit(error == BillingClient.BillingResponseCode.OK)
        if (error == BillingClient.BillingResponseCode.OK) {
            retryDelayMillis = 1000

            if (billingClient.isReady) {
                // Loads the details needed to launch the purchase flow of each known product
                scope.launch {
                    // A single details request covers all known ids.
                    val productList = knownProductIds.map { productId ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    }
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build()
                    val result = billingClient.queryProductDetails(params)
                    // Details for ids without a map entry are dropped, and a null list updates
                    // nothing.
                    for (productDetails in result.productDetailsList.orEmpty()) {
                        productDetailsStates[productDetails.productId]?.value = productDetails
                    }
                }
            }

            if (billingClient.isReady) {
                scope.launch {
                    val params = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                    val result = billingClient.queryPurchasesAsync(params)
                    val responseCode = result.billingResult.responseCode
                    val debugMessage = result.billingResult.debugMessage
                    logger.debug("refreshPurchases: $responseCode / $debugMessage")

                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // Passing the known set makes products that are not owned explicitly
                        // NonPurchased instead of leaving them Unknown.
                        processPurchases(result.purchasesList, knownProductIds)
                    }
                }
            }
        } else {
            // A failed setup is handled like a disconnect and schedules a delayed reconnect.
            retryConnection()
        }
    }

    /**
     * Emits PurchaseStartData only after launchPurchaseFlow gets an OK response.
     */
    fun getPurchaseFlowEvents(): SharedFlow<PurchaseManager.PurchaseStartData> {
        return purchaseFlowEvents.asSharedFlow()
    }

    override fun onBillingServiceDisconnected() {
        logger.debug("onBillingServiceDisconnected")
        connectionStateFlow.tryEmit(false)
        // Collectors see false first, then the reconnect is scheduled with the current backoff
        // delay.
        retryConnection()
    }

    override fun observeProduct(productId: String): StateFlow<PurchaseState> {
        // The !! throws NullPointerException for an id that was not passed to queryProducts.
        return productStates[productId]!!.asStateFlow()
    }

    /**
     * Returns false when the install source check fails, when the product details are not loaded
     * yet, or when launchBillingFlow returns a non-OK code. Only on success does it mark the flow
     * as open, record the account id in memory and in the store, and emit a start event.
     */
    override fun launchPurchaseFlow(activity: Activity, productId: String, accountId: String): Boolean {
        if (!isValidSource()) {
            Events.PurchasingEvents.event("invalidSource_init").send()
            return false
        }

        // Null until the details query from onBillingSetupFinished completes, so a purchase
        // attempted right after connecting returns false.
        val productDetails = productDetailsStates[productId]?.value

        var success = false
        if (productDetails != null) {
            val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()

            val paramsList = listOf(productDetailsParams)

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(paramsList)
                .build()
            val output = billingClient.launchBillingFlow(activity, billingFlowParams)
            success = output.responseCode == BillingClient.BillingResponseCode.OK

            if (success) {
                purchaseFlowInProgress = true
                pendingAccountId = accountId
                // Persisted so that pendingAccountId is restored from the store after a restart.
                appDatastore.purchaseLastSource = accountId
                purchaseFlowEvents.tryEmit(PurchaseManager.PurchaseStartData(productId, accountId))
            }
        }

        return success
    }

    override fun fetchProductInfo(productId: String): ProductInfoFlow {
        // The !! throws for an id that was not passed to queryProducts.
        return ProductInfoFlow(productDetailsStates[productId]!!)
    }

    /**
     * Returns true when the bypass flag is set, when no install source is stored, or when the
     * stored value equals the name joined from the fragments below. Any other non-null value
     * returns false.
     */
    fun isValidSource(): Boolean {
        if (AppConfig.validSourceBypass.value) return true
        val deviceValue = appDatastore.installSource
        val expected = listOf(
            listOf("c", "o", "m").joinToString(""),
            listOf("and", "r", "oid").joinToString(""),
            listOf("v", "e", "n", "ding").joinToString("")
        ).joinToString(".")
        logger.info("validSource: $expected")
        // The negated form is false only when a stored value exists and differs; a null
        // installSource passes.
        return !(deviceValue != null && deviceValue != expected)
    }

    /**
     * Applies OK updates with a null known set, so products absent from this update keep their
     * state. It then maps the response code to a PurchaseResult and emits one completion per
     * purchase. Example: USER_CANCELED with a null list gives UserCanceled but an empty list, so
     * nothing is emitted, although the in-progress flag is still cleared.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, updatedPurchases: List<Purchase>?) {
        val error = billingResult.responseCode
        val errorMessage = billingResult.debugMessage

        val purchases = updatedPurchases ?: emptyList()
        logger.debug("onPurchasesUpdated: $error / $errorMessage")

        if (error == BillingClient.BillingResponseCode.OK) {
            processPurchases(purchases, null)
        }

        val result = if (error != BillingClient.BillingResponseCode.OK) {
            when (error) {
                BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseResult.UserCanceled
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> PurchaseResult.DeveloperError
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> PurchaseResult.ItemAlreadyOwned
                else -> PurchaseResult.UnknownError
            }
        } else {
            val purchaseList = updatedPurchases ?: emptyList()
            val pendingPurchases = purchaseList.any {
                it.purchaseState == Purchase.PurchaseState.PENDING
            }

            // A single PENDING purchase in the list turns the whole result into Pending.
            if (pendingPurchases) {
                PurchaseResult.Pending
            } else {
                PurchaseResult.MaybeSuccess
            }
        }

        // Cleared for every response code, so reconnect can refresh purchases again.
        purchaseFlowInProgress = false

        for (purchase in purchases) {
            // Each purchase gets its own event with the same result; "unknown" stands in when no
            // account id was ever recorded.
            purchaseUpdatesFlow.tryEmit(PurchaseManager.PurchaseCompleteData(purchase.products, result, pendingAccountId ?: "unknown"))
        }
    }

    /**
     * Works per product id inside each purchase and skips ids outside knownProductIds. PURCHASED
     * needs a valid signature and install source; otherwise the product becomes NonPurchased.
     * PENDING becomes Pending, and other states leave the product unchanged. When
     * allKnownProductIds is given, every id it holds that was not seen becomes NonPurchased.
     * Example: known ids {a, b} with one pending purchase of a gives a Pending and b NonPurchased.
     */
    fun processPurchases(purchases: List<Purchase>, allKnownProductIds : Set<String>?) {
        val purchasedProductIds = mutableSetOf<String>()

        for (purchase in purchases) {
            val skus = purchase.products
            for (sku in skus) {
                if (!knownProductIds.contains(sku)) {
                    logger.warn("processPurchases: $skus is not known product")
                    continue
                }
                // Recorded before the state is checked, so a known product listed with a failed
                // signature or an unrecognised state escapes the final reset.
                purchasedProductIds.add(sku)
                val purchaseState = purchase.purchaseState

                logger.info("processPurchases: $sku -> $purchaseState")
                when (purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        // For a purchase with several products, this check runs again for each of
                        // its known ids.
                        val purchaseSuccess = verifyPurchase(
                            purchase.originalJson,
                            purchase.signature
                        ) && isValidSource()

                        // Grant entitlement to the user.
                        if (purchaseSuccess) {
                            // Covers every product in the purchase, including unknown ones, which
                            // setProductPurchaseState logs and ignores.
                            for (productId in purchase.products) {
                                val productPurchaseState = when (purchase.purchaseState) {
                                    Purchase.PurchaseState.PURCHASED -> {
                                        if (purchase.isAcknowledged) {
                                            PurchaseState.PurchasedAndAcknowledged
                                        } else {
                                            PurchaseState.Purchased
                                        }
                                    }
                                    Purchase.PurchaseState.PENDING -> {
                                        PurchaseState.Pending
                                    }
                                    else -> {
                                        PurchaseState.NonPurchased
                                    }
                                }
                                setProductPurchaseState(productId, productPurchaseState)
                            }

                            // Acknowledge the purchase if it hasn't already been acknowledged.
                            if (!purchase.isAcknowledged) {
                                // Acknowledge the purchase
                                val skus = purchase.products
                                // Acknowledging happens asynchronously. The state stays Purchased
                                // until an OK response upgrades it; if the response is not OK it
                                // stays Purchased, and the purchase is still unacknowledged on the
                                // next refresh.
                                scope.launch {
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    val result = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                                        logger.error("processPurchases: Error acknowledging purchase: $skus")
                                    } else {
                                        logger.debug("processPurchases: Purchase acknowledged")
                                        for (productId in skus) {
                                            setProductPurchaseState(productId, PurchaseState.PurchasedAndAcknowledged)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Invalid purchase, possible fraud, or validation failed.
                            logger.warn("processPurchases: Invalid signature on $sku")
                            // Only the current sku is reset here; the other products of the same
                            // purchase are handled in their own loop turns.
                            setProductPurchaseState(sku, PurchaseState.NonPurchased)
                        }
                    }
                    Purchase.PurchaseState.PENDING -> {
                        setProductPurchaseState(sku, PurchaseState.Pending)
                    }
                    else -> {
                        // Unknown purchase state.
                    }
                }
            }
        }

        // Null means a partial update, from onPurchasesUpdated, in which products that are not
        // listed must keep their state.
        if (allKnownProductIds != null) {
            for (productId in allKnownProductIds) {
                if (!purchasedProductIds.contains(productId)) {
                    setProductPurchaseState(productId, PurchaseState.NonPurchased)
                }
            }
        }
    }

    /**
     * Returns false for empty input, a key that fails to build, a signature that is not Base64, or
     * any exception while verifying. Otherwise it returns the SHA1withRSA check of signedData's
     * bytes against the decoded signature, using the embedded X.509 RSA public key.
     */
    fun verifyPurchase(signedData: String, signature: String): Boolean {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            logger.error("signedData is empty")
            return false
        }

        val base64Key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw9VAdE7BnULqTDpGqrCJWG41nR5XejNqdcmcJpaQUXGNdnxxDogsqwEoUocKOfgpelm+5YDy96nJs4mAdWX1xbjKfLkhdHYhGhJSlcmpvD3oYsk+kzIxPvWfVlXaY0luPZOiL1d40mOHsWt2VGyDV4qX41iu8QudNJ/UDrxdmTCJLae08C23QpRRku0kHDo176LUAzMSNADEtlBdHdlKESeZKAv0bt29Mhnhf3PVQ6V35PuV1hEq2ITGvFaXmyvsIglMtZp5GMV2cVw1jBXcVVwyvcqGJWhcAFyRYz9f3vdyUd51pOMO7RtxcpKL6KGs/1YHYY+Oz76D/uR/ik8akwIDAQAB"
        // The key is decoded and rebuilt on every call; any failure here yields null and a false
        // result.
        val key: PublicKey? = runCatching {
            val decodedKey: ByteArray = Base64.decode(base64Key, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        }.onFailure {
            logger.error(it, "Failed to generate the public key")
        }.getOrNull()

        if (key == null) {
            return false
        }

        // An undecodable signature returns false before any verification is attempted.
        val signatureBytes = runCatching {
            Base64.decode(signature, Base64.DEFAULT)
        }.onFailure {
            logger.error(it, "Failed to decode the signature")
        }.getOrNull() ?: return false

        return runCatching {
            val signatureAlgorithm = Signature.getInstance("SHA1withRSA")
            signatureAlgorithm.initVerify(key)
            // Kotlin's toByteArray encodes as UTF-8, so the exact JSON text from the purchase is
            // what gets verified.
            signatureAlgorithm.update(signedData.toByteArray())
            signatureAlgorithm.verify(signatureBytes)
        }.onFailure {
            logger.error(it, "Failed to verify the signature")
        }.getOrDefault(false)
    }

    /**
     * Schedules at most one pending reconnect. It waits the current delay, then doubles the delay
     * up to a 300000 ms cap. Example: successive waits are 1 s, 2 s, 4 s and so on up to 256 s;
     * then min(512000, 300000) gives 300 s for every later wait.
     */
    fun retryConnection() {
        if (retryJob?.isActive == true) return

        logger.debug("retryConnectionAtIntervals: $retryDelayMillis ms")

        retryJob = scope.launch {
            delay(retryDelayMillis)
            retryDelayMillis = min(retryDelayMillis * 2, 5 * 60 * 1000L)
            try {
                // The result comes back to onBillingSetupFinished, which schedules another retry
                // if setup fails again.
                billingClient.startConnection(this@PurchaseManagerImpl)
            } catch (t: Throwable) {
                logger.error(t, "Failed to start connection")
            }
        }
    }

    /**
     * An empty purchase list with the full known set sets every known product to NonPurchased;
     * only the local state changes.
     */
    override fun removePurchases() = processPurchases(emptyList(), knownProductIds)

    /**
     * Ids without a flow, meaning ids not passed to queryProducts, are logged and otherwise
     * ignored.
     */
    fun setProductPurchaseState(productId: String, purchaseState: PurchaseState) {
        val productState = productStates[productId]
        if (productState == null) {
            logger.warn("setProductPurchaseState: $productId is not known product")
            return
        }

        // Assigning a StateFlow value equal to the current one does not notify collectors again.
        productState.value = purchaseState
        logger.info("setProductPurchaseState: $productId -> $purchaseState")
    }
}

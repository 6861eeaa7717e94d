package app.premium

import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter

/**
 * Manager for premium upgrade.
 */
class PremiumUpgradeManager(
    val purchaseManager: PurchaseManager,

    val stateStore: PurchaseStateStore,

    val logger: PurchaseLogger,

    val toastQueue: ToastQueue,
) {
    /** Whether initialization is done. */
    private var initialized = false

    /** Coroutine scope for main dispatcher. */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Purchase state. */
    private val currentPurchaseState = MutableStateFlow(stateStore.state)
    val purchaseStateFlow: MutableStateFlow<PurchaseState> get() = currentPurchaseState

    val promptText = MutableStateFlow<String?>(null)

    /**
     * Starts from the stored alert state, not from the current purchase state.
     */
    val promptShown = MutableStateFlow(stateStore.alertState)
    val alertStateFlow: MutableStateFlow<PurchaseState> get() = promptShown

    /** Whether a purchase of the base product / of premium waits for payment. */
    val pendingProduct = MutableStateFlow(false)
    val pendingAlert = MutableStateFlow(false)

    /**
     * Starts billing once: products queried, purchase and pending states observed into the
     * flows and the store, purchase updates logged.
     */
    fun initializePurchases(scope: CoroutineScope) {
        if (initialized) {
            return
        }
        initialized = true
        // Products are queried first: observing a product that was not queried throws.
        purchaseManager.queryProducts(setOf("premium_base", "premium"))
        PremiumInitializeLauncher(this).initialize(scope)
        BillingSyncLauncher(this).initialize(scope)
        ErrorFlowLauncher(this).initialize(scope)
    }

    fun observePurchaseState(productId: String, block: (PurchaseState) -> Unit): suspend CoroutineScope.() -> Unit =
        { purchaseState(productId) { block(it) } }

    fun observePendingState(productId: String, block: (Boolean) -> Unit): suspend CoroutineScope.() -> Unit =
        { purchaseManager.observeProduct(productId).collect { block(it == PurchaseState.Pending) } }

    val buttonText = MutableStateFlow<String?>(null)

    /**
     * Observes product info for prompt.
     */
    suspend fun productInfo(productId: String, block: suspend (ProductInfo?) -> Unit) {
        // block runs once per emitted info, in order, and a slow block delays the next one.
        purchaseManager.fetchProductInfo(productId).collect { info ->
            AppLog.log("productInfo($productId): $info")
            block(info)
        }
    }

    /**
     * Observes purchase state for prompt.
     */
    suspend fun purchaseState(productId: String, block: suspend (PurchaseState) -> Unit) {
        // observeProduct returns a StateFlow, so this collection never completes on its own.
        purchaseManager.observeProduct(productId)
            .filter { it != PurchaseState.Unknown }
            .collect { state ->
                AppLog.log("purchaseState($productId): $state")
                block(state)
            }
    }

    /**
     * Watches purchase state.
     */
    internal suspend fun watchPurchaseStateForAlert(
        sharedFlow: SharedFlow<PurchaseState>,
    ) {
        // Collecting a SharedFlow never completes, so this suspends until the calling coroutine is
        // cancelled.
        sharedFlow.collect { state ->
            if (state == PurchaseState.PurchasedAndAcknowledged) {
                // trySend never suspends, so a toast is dropped if the channel buffer is full.
                // States other than these two show no toast.
                toastQueue.channel.trySend(ToastType.PurchaseSuccessful)
            } else if (state == PurchaseState.Pending) {
                toastQueue.channel.trySend(ToastType.RestoringPurchases)
            }
        }
    }
}

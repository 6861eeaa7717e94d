package app.premium

/**
 * Store for purchase state.
 */
interface PurchaseStateStore {
    /** Current state. */
    var state: PurchaseState

    /** Alert state. */
    var alertState: PurchaseState
}

package app.premium

/**
 * Purchase or subscription state.
 * @property code the numerical code corresponding to the state.
 */
enum class PurchaseState(val code: Int) {
    /**
     * Unknown is -1, apart from the 0 to 3 codes, and both filters drop it.
     */
    Unknown(-1),
    NonPurchased(0),
    Pending(1),
    Purchased(2),
    PurchasedAndAcknowledged(3);

    companion object
}

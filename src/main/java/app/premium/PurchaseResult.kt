package app.premium

/**
 * How a purchase flow ended, as billing reported it.
 */
enum class PurchaseResult {
    MaybeSuccess,
    Pending,
    UserCanceled,
    DeveloperError,
    ItemAlreadyOwned,
    UnknownError,
}

package app.premium

/**
 * The purchase toasts PurchaseToastFeature shows.
 */
enum class ToastType {
    RestoringPurchases,
    PurchaseError,
    PurchaseSuccessful,
}

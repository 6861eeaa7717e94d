package app.features

import app.premium.ToastQueue

/**
 * Shows the purchase messages of the toast queue as UI toasts.
 */
class PurchaseToastFeature(
    val toastQueue: ToastQueue,
)

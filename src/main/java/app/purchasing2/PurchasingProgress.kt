package app.purchasing2

/**
 * Progress of a purchase on the purchasing screen (PurchasingState.progress): Ready until a purchase
 * starts, then Processing; Purchased ends the screen; the Billing states show a status label.
 */
internal enum class PurchasingProgress {
  Ready,
  Processing,
  Purchased,
  BillingInProgress,
  BillingError
}

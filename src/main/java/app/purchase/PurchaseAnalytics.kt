/*
 * Reports purchase lifecycle steps to the analytics Events API and attaches the caller's reason as
 * the source parameter. logDebug marks the start of a purchase and log records its outcome.
 */
package app.purchase

import app.analytics.Events
import app.analytics.Events.PurchasingEvents
import app.premium.PurchaseLogger
import app.premium.PurchaseResult

internal object PurchaseAnalytics : PurchaseLogger {
  override fun log(event: PurchaseResult, reason: String) {
    // Only cancelled, failed and successful purchases are logged. Every other event is ignored.
    when (event) {
      PurchaseResult.UserCanceled -> {
        // Nothing is sent while Events.logger is null.
        val builder = PurchasingEvents.event("purchase_cancel")
        builder.addParam("source", reason)
        builder.send()
      }
      PurchaseResult.UnknownError -> {
        val builder = PurchasingEvents.fail("purchase")
        builder.addParam("source", reason)
        builder.send()
      }
      // MaybeSuccess is counted as a completed purchase.
      PurchaseResult.MaybeSuccess -> {
        val builder = PurchasingEvents.done("purchase")
        builder.addParam("source", reason)
        builder.send()
      }
      else -> {}
    }
  }
  /**
   * Sends the start event that pairs with the done or fail events that log sends under the same
   * purchase name.
   */
  override fun logDebug(reason: String) {
    val builder = PurchasingEvents.start("purchase")
    builder.addParam("source", reason)
    builder.send()
  }
}

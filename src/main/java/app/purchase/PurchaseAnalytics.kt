package app.purchase

import app.analytics.Events
import app.analytics.Events.PurchaseEvents
import app.premium.PurchaseEvent
import app.premium.PurchaseLogger

internal object PurchaseAnalytics : PurchaseLogger {
  override fun log(event: PurchaseEvent, reason: String) {
    // Only Cancelled, Failed and Succeeded are logged. Every other event is ignored.
    when (event) {
      PurchaseEvent.Cancelled -> {
        // Cancelled skips the group builder and logs directly to Events.tracker. Nothing is sent
        // while tracker is null.
        val eventName = PurchaseEvents.group.prefix + "_purchase_cancel"
        val params = LinkedHashMap<String, String>()
        params["source"] = reason
        Events.tracker?.logEvent(eventName, params)
      }
      PurchaseEvent.Failed -> {
        val builder = PurchaseEvents.group.fail("purchase")
        builder.addParam("source", reason)
        builder.send()
      }
      PurchaseEvent.Succeeded -> {
        val builder = PurchaseEvents.group.done("purchase")
        builder.addParam("source", reason)
        builder.send()
      }
      else -> {}
    }
  }
  /**
   * Records a start event on the same purchase group.
   */
  override fun logDebug(reason: String) {
    val builder = PurchaseEvents.group.start("purchase")
    builder.addParam("source", reason)
    builder.send()
  }
}

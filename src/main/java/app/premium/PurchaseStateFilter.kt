/*
 * Wraps a collector so that it receives every purchase state except Unknown.
 */
package app.premium

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out unknown states.
 */
class PurchaseStateFilter(
    /** Downstream collector. */
    private val upstream: FlowCollector<PurchaseState>,
) : FlowCollector<PurchaseState> {

    override suspend fun emit(value: PurchaseState) {
        // Unknown values are dropped; all others pass through in order.
        if (value != PurchaseState.Unknown) {
            upstream.emit(value)
        }
    }
}

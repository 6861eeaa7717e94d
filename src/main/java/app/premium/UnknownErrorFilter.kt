package app.premium

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only results with an unknown error.
 */
class UnknownErrorFilter(
    /** Downstream collector. */
    private val upstream: FlowCollector<PurchaseManager.PurchaseCompleteData>,
) : FlowCollector<PurchaseManager.PurchaseCompleteData> {

    /**
     * Every other result is dropped here, so upstream receives only UnknownError results.
     */
    override suspend fun emit(value: PurchaseManager.PurchaseCompleteData) {
        if (value.result == PurchaseResult.UnknownError) {
            upstream.emit(value)
        }
    }
}

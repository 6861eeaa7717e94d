/*
 * Re-emits a freshly computed premium state each time the source flow emits anything.
 */
package app.alralia

import gifting.GiftedPremiumState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlraLiaStateFlow(
    private val source: Flow<Long?>,
    private val stateProvider: AlraLiaStateProvider
) : Flow<GiftedPremiumState> {

    override suspend fun collect(collector: FlowCollector<GiftedPremiumState>) {
        source.collect {
            // The emitted Long is ignored, and the provider rereads the store itself.
            collector.emit(stateProvider.currentState())
        }
    }
}

/*
 * Maps each upstream ad state to its show-ad flag, emitting once per upstream value without
 * filtering repeats.
 */
package app.folder.callbacks

import app.ads.AdState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowAdFlow(
    private val upstream: Flow<AdState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            collector.emit(value.showAd)
        }
    }
}

/*
 * Wraps an untyped source flow and, on each collect, inserts a collector chosen by kind between
 * the source and the downstream collector.
 */
package app.ui.handlers

import app.flow.ChunkedFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowOperatorWrapper(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    // kind selects which collector wraps the downstream collector
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // With kind 0, each emitted DocumentState becomes its page list, which is never
                // null.
                source.collect(MappedDocumentsCollector(collector))
            }
            else -> {
                source.collect(ChunkedFlowCollector(collector))
            }
        }
    }
}

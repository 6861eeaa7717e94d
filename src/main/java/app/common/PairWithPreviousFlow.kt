/*
 * Re-emits each upstream value paired with the value before it. The shared ObjectRef starts empty,
 * so the first pair has null as its previous element.
 */
package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

suspend fun <T> FlowCollector<Pair<T?, T>>.pairWithPrevious(upstream: Flow<T>) {
    val ref = Ref.ObjectRef<T>()
    upstream.collect(PairWithPreviousCollector(this, ref))
}

class PairWithPreviousCollector<T>(
    private val collector: FlowCollector<Pair<T?, T>>,
    private val previous: Ref.ObjectRef<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(Pair(previous.element, value))
        // This assignment comes after the emit, so the emitted pair carries the old value.
        previous.element = value
    }
}

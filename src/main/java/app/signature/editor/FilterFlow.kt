/*
 * Wraps an upstream flow of list pairs so that every collection of this flow collects the upstream
 * once through a FilterCollector. Kept pairs reach the downstream collector in upstream order,
 * without buffering.
 */
package app.signature.editor

import app.signature.UserSignature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose second list differs from the first one and holds more items.
 */
class FilterFlow(
    private val upstream: Flow<Pair<List<UserSignature>?, List<UserSignature>?>>
) : Flow<Pair<List<UserSignature>?, List<UserSignature>?>> {
  override suspend fun collect(
      collector: FlowCollector<Pair<List<UserSignature>?, List<UserSignature>?>>
  ) {
    upstream.collect(FilterCollector(collector))
  }

  class FilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
      // The casts rely on each value being a pair of nullable lists, as the outer flow's type
      // guarantees.
      val pair = value as Pair<*, *>
      val previous = pair.first as List<*>?
      val current = pair.second as List<*>?
      when {
        // A null list counts as size 0. So null followed by an empty list is dropped, while 2
        // items followed by 3 is emitted.
        previous != current && (current?.size ?: 0) > (previous?.size ?: 0) -> {
          downstream.emit(value)
        }
      }
    }
  }
}

/*
 * Exposes the stored sort order with a fallback chosen by the caller, both as a single read and as
 * a Flow that emits the current value followed by each change the store reports to its listener.
 */
package app.document.usecase

import com.dranovel.docscanner.domain.document.SortOrder
import app.document.ui.SortOrderStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SortOrderUseCase(private val store: SortOrderStore) {

    fun createValueStore(defaultSortOrder: SortOrder) = ValueStore(
        store = store,
        defaultSortOrder = defaultSortOrder
    )

    class ValueStore(
        private val store: SortOrderStore,
        private val defaultSortOrder: SortOrder
    ) {

        fun resolveSortOrder(): SortOrder {
            // A null from the store falls back to the default supplied at creation.
            return store.getSortOrder() ?: defaultSortOrder
        }

        // The resolved value is sent first. trySend forwards callbacks without suspending, and
        // awaitClose keeps the flow open until the collector cancels, then unregisters the
        // listener.
        fun asFlow(): Flow<SortOrder> = channelFlow {
            send(resolveSortOrder())
            val listener = object : SortOrderStore.SortOrderListener {
                override fun onSortOrderChanged(order: SortOrder) {
                    trySend(order)
                }
            }
            store.addListener(listener)
            awaitClose {
                store.removeListener(listener)
            }
        }
    }
}

/*
 * Adapts an untyped upstream to a typed page-list collector for FilteredDocumentsFlow.
 */
package app.ui.handlers

import com.dranovel.docscanner.domain.document.DocumentPage
import kotlinx.coroutines.flow.FlowCollector

class FilteredDocumentsCollector(
    private val p2: FlowCollector<List<DocumentPage>>,
) : FlowCollector<Any?> {
    // Passes on only non-null page lists
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a List fails this cast with ClassCastException, which ends
        // the collection.
        val pages = value as List<DocumentPage>?
        if (pages != null) {
            p2.emit(pages)
        }
    }
}

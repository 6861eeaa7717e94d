/*
 * Turns the untyped FlowOperatorWrapper stream into a typed page-list flow. Each collect wraps the
 * caller's collector in a new FilteredDocumentsCollector, so nulls never reach it.
 */
package app.ui.handlers

import com.dranovel.docscanner.domain.document.DocumentPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredDocumentsFlow(
    private val source: FlowOperatorWrapper,
) : Flow<List<DocumentPage>> {
    override suspend fun collect(collector: FlowCollector<List<DocumentPage>>) {
        source.collect(FilteredDocumentsCollector(collector))
    }
}

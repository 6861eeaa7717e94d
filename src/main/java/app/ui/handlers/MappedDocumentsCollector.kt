/*
 * Maps each emitted DocumentState to its pages and forwards them downstream.
 */
package app.ui.handlers

import com.dranovel.docscanner.domain.document.DocumentPage
import kotlinx.coroutines.flow.FlowCollector

class MappedDocumentsCollector(
    private val flowCollector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // orEmpty turns null pages into an empty list, so downstream always receives a list.
        val pages: List<DocumentPage> = (value as DocumentState).pages.orEmpty()
        flowCollector.emit(pages)
    }
}

/*
 * Streams one document's page list: an initial load, then a reload on each matching delete or
 * change event, ending after a failed load.
 */
package app.document.usecase

import app.async2.ResultOk
import app.async2.ValueSupplier
import app.async2.toAsyncResult
import kotlinx.coroutines.FlowPreview
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

// Sends the document once, then again after each change to it or its pages.
@OptIn(FlowPreview::class)
fun DocumentRepositoryHolder3.asFlow(documentId: Long) =
    channelFlow<ValueSupplier<List<DocumentPage>, DocumentRepository.Error>> {
        val document = repository.listPages(documentId)
        send(document.toAsyncResult())
        // A failed first load is still sent; the flow then ends without listening for events.
        if (document !is ResultOk) {
            return@channelFlow
        }

        // A 100 ms debounce merges event bursts into one reload; collectLatest abandons an
        // unfinished reload once a newer event arrives.
        merge(
            repository.deletedDocuments,
            repository.changedDocuments.map { it.newDocument },
        )
            .filter { it.id == documentId }
            .debounce(100)
            .collectLatest {
                val result = repository.listPages(documentId)
                send(result.toAsyncResult())
                // Cancelling ends the flow once the failure is sent.
                if (result !is ResultOk) {
                    cancel()
                }
            }
    }

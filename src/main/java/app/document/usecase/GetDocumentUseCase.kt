/*
 * Streams one document by id. It first emits the repository lookup and, only if that lookup
 * succeeds, keeps the flow open. It then merges later changes and a deletion signal for that id
 * into the same flow. Both watchers run as child coroutines of the channelFlow scope.
 */
package app.document.usecase

import app.async2.AsyncErr
import app.async2.AsyncOk
import app.async2.AsyncResult
import app.async2.ResultOk
import app.async2.toAsyncResult
import kotlinx.coroutines.FlowPreview
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetDocumentUseCase(
    val repository: DocumentRepository,
) {
    @OptIn(FlowPreview::class)
    operator fun invoke(
        documentId: Long
    ): Flow<AsyncResult<Document, DocumentRepository.Error>> = channelFlow {
        val result = repository.getDocument(documentId)
        send(result.toAsyncResult())

        // On a failed lookup, returning here closes the flow after its single error emission, so
        // no watchers start.
        if (result !is ResultOk) return@channelFlow

        launch {
            // Because of the 250 ms debounce, a burst of edits arriving closer together than that
            // emits only the last document.
            repository.changedDocuments
                .filter { it.newDocument.id == documentId }
                .debounce(250)
                .collect { change ->
                    send(AsyncOk(change.newDocument))
                }
        }

        launch {
            repository
                .deletedDocuments
                .filter { it.id == documentId }
                .collect {
                    // A matching emission here is reported as NotFound and ends this watcher
                    send(AsyncErr(DocumentRepository.Error.NotFound))
                    cancel()
                }
        }
    }
}

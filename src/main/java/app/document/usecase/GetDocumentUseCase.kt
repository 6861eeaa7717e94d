package app.document.usecase

import app.async2.AsyncError
import app.async2.AsyncOk
import app.async2.AsyncResult
import app.async2.ResultOk
import app.async2.toAsyncResult
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import httpcall.collectFlow
import httpcall.timeoutFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetDocumentUseCase(
    val repository: DocumentRepository,
) {
    fun asFlow(
        documentId: Long
    ): Flow<AsyncResult<Document, DocumentRepository.Error>> = channelFlow {
        // The lookup result is always the first emission, so collectors see the stored state
        // before any change is forwarded.
        val result = repository.getDocument(documentId)
        send(result.toAsyncResult())

        // If the lookup fails, the flow completes after sending that one error and never starts
        // watching.
        if (result !is ResultOk) return@channelFlow

        launch {
            repository.changes
                .filter { it.document.id == documentId }
                .timeoutFlow(250)
                .collectFlow { change ->
                    send(AsyncOk(change.document))
                }
        }

        launch {
            repository
                .documents
                .filter { it.id == documentId }
                .collectFlow {
                    // A matching emission here is reported as NotFound and ends this watcher
                    send(AsyncError(DocumentRepository.Error.NotFound))
                    cancel()
                }
        }
    }
}

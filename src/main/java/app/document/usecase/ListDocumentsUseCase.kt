/*
 * Streams a document list for one owner. It sends a loading value, then fetches once, and on
 * success refetches whenever repository change events touch that owner's folder. Any failed fetch
 * is sent and then ends the stream.
 */
package app.document.usecase

import app.async2.AsyncEmpty
import app.async2.ValueSupplier
import app.async2.ResultOk
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.async2.toAsyncResult

class ListDocumentsUseCase(val repository: DocumentRepository) {
  @OptIn(FlowPreview::class)
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(ownerId: Long? = null): Flow<ValueSupplier<List<Document>, DocumentRepository.Error>> =
    channelFlow {
      // AsyncEmpty: loading, nothing to show yet.
      send(AsyncEmpty as ValueSupplier<List<Document>, DocumentRepository.Error>)

      val result = repository.fetchDocuments(ownerId)
      send(result.toAsyncResult())
      if (result !is ResultOk) {
        return@channelFlow
      }

      // The listener runs as a child of the channelFlow, which keeps the flow open until the
      // listener is cancelled.
      launch {
        // A changed document is reported with both its old and its new state.
        val localDocumentUpdated = merge(
          repository.createdDocuments,
          repository.changedDocuments.transform { (oldDocument, newDocument) ->
            emit(oldDocument)
            // Emitting both states lets a document moved into or out of the folder trigger a
            // refetch.
            emit(newDocument)
          },
          repository.deletedDocuments
        )

        // Events become bare signals, and at most one is kept per 250 ms; collectLatest drops an
        // unfinished refetch when a newer signal arrives.
        localDocumentUpdated
          .filter { it.parentFolderId == ownerId }
          .map {}
          .sample(250L)
          .collectLatest {
            val result2 = repository.fetchDocuments(ownerId)
            send(result2.toAsyncResult())
            if (result2 !is ResultOk) {
              // Cancelling the listener leaves the flow with no running child, so it completes
              // after sending the error.
              this@launch.cancel()
            }
          }
      }
    }
}

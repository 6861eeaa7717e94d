/*
 * Keeps the use case's data holder filled with recent documents. It loads them once, then merges
 * create, change and delete events into one stream and reloads after each quiet spell. The call
 * suspends while the event streams run, so it should run in its own coroutine.
 */
package app.document.usecase

import app.async2.toAsyncResult
import com.dranovel.docscanner.domain.document.Document
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform

/**
 * Loads the recent documents into the use case's state and reloads them
 * whenever documents change.
 */
internal class RecentDocumentsLoader(
    private val useCase: GetRecentDocumentsUseCase
) {

    @OptIn(FlowPreview::class)
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = useCase.repository

        useCase.data.value =
            repository.getRecentDocuments().toAsyncResult()

        // Each change emits both its old and new document, and any event triggers a full reload
        // rather than a patch of the list.
        merge<Document>(
            repository.createdDocuments,
            repository.changedDocuments.transform { change ->
                emit(change.oldDocument)
                emit(change.newDocument)
            },
            repository.deletedDocuments
        ).debounce(250L)
            .collectLatest {
                useCase.data.value =
                    repository.getRecentDocuments().toAsyncResult()
            }
    }
}

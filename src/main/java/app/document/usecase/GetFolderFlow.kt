/*
 * Turns a folder id into a stream of load results pushed into a channel producer. The folder is
 * loaded and sent at once, and only a successful load starts a child coroutine that watches the
 * repository's update and delete events. Events for other folders are dropped, and bursts are
 * debounced into one reload whose result is sent. A failed reload cancels that watcher.
 */
package app.document.usecase

import app.async2.AsyncResult
import app.async2.ResultOk
import app.async2.toAsyncResult
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Sends the folder with the given id to the producer scope and, if it loaded,
 * sends it again whenever that folder changes.
 */
internal class GetFolderFlow(
    private val folderId: Long,
    private val useCase: GetFolderUseCase,
) {

    /**
     * The first result is sent before any watching begins, so collectors always get a value even
     * when the load fails; on failure the error is sent and no watcher is launched.
     */
    suspend operator fun invoke(
        producerScope: ProducerScope<AsyncResult<Folder, *>>,
    ) {
        val outcome = useCase.repository.getFolder(folderId)
        producerScope.send(outcome.toAsyncResult())
        if (outcome is ResultOk) {
            // The watcher runs as a child of the producer scope, so invoke returns while the
            // channel flow stays open for as long as this child runs.
            producerScope.launch {
                FolderFlowBuilder(
                    folderId = folderId,
                    useCase = useCase,
                    producerScope = producerScope,
                ).invoke(parentScope = this)
            }
        }
    }

    private class FolderFlowBuilder(
        private val folderId: Long,
        private val useCase: GetFolderUseCase,
        private val producerScope: ProducerScope<AsyncResult<Folder, *>>,
    ) {
        @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
        suspend operator fun invoke(parentScope: CoroutineScope) {
            // Updates are mapped to their new folder so both streams expose folderId. With
            // debounce(250), three events 100 ms apart give one reload 250 ms after the last.
            // collectLatest cancels a reload still running when a newer event arrives.
            merge(
                useCase.repository.updatedFolders
                    .map { it.newFolder },
                useCase.repository.deletedFolders,
            ).filter { it.folderId == folderId }
                .debounce(250L)
                .collectLatest {
                    val outcome = useCase.repository.getFolder(folderId)
                    producerScope.send(outcome.toAsyncResult())
                    // Stop watching once the folder can no longer be loaded.
                    if (outcome !is ResultOk) {
                        // This cancels only the launched coroutine, so the error sent above is the
                        // last value and the flow can then complete.
                        parentScope.cancel()
                    }
                }
        }
    }
}

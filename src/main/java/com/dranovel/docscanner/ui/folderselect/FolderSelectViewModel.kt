/*
 * Runs a folder picker that moves a fixed list of entity ids into the chosen folder. Each opened
 * folder is pushed onto folderStack, and the last entry is the destination; an empty stack means
 * the top level. submit sets isMoving, runs the move in viewModelScope, clears the flag, then
 * sends a single MoveResult on events for the screen to handle.
 */
package com.dranovel.docscanner.ui.folderselect

import app.async2.ResultErr
import app.document.usecase.FolderHierarchyUseCase
import app.document.usecase.GetFolderUseCase
import app.folderselect.FolderSelectState
import app.folderselect.RebuildFolderStackJob
import app.util4.GenericError
import app.util4.ResourceId
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FolderSelectViewModel(
    initialState: FolderSelectState,
    internal val getFolderUseCase: GetFolderUseCase,
    private val moveEntitiesUseCase: FolderHierarchyUseCase,
    private val selectedEntityIds: List<EntityId>,
) : MavericksViewModel<FolderSelectState>(initialState) {

    sealed class MoveResult {
        object Success : MoveResult()

        class Failure(val error: ResourceId) : MoveResult()
    }

    /**
     * Because the channel is buffered, a result sent before the screen starts collecting is kept;
     * receiveAsFlow gives each result to only one collector, so it is handled once rather than
     * replayed like state.
     */
    private val eventChannel = Channel<MoveResult>(Channel.BUFFERED)
    val eventFlow by lazy { eventChannel.receiveAsFlow() }
    val events get() = eventFlow

    init {
        viewModelScope.launch {
            // Started once when the view model is created, in its scope, with the base folder id
            // and this view model, so the job is cancelled when the view model is cleared.
            RebuildFolderStackJob(initialState.baseFolderId, this@FolderSelectViewModel).run()
        }
    }

    fun updateState(reducer: FolderSelectState.() -> FolderSelectState) = setState(reducer)

    /** One level down: the folder becomes the current one. */
    fun openFolder(folder: Folder) = setState { copy(folderStack = folderStack + folder) }

    /** Moves the selection the screen was opened with into the current folder. */
    fun submit() {
        setState { copy(isMoving = true) }
        moveEntitiesToCurrentFolder(selectedEntityIds)
    }

    fun moveEntitiesToCurrentFolder(entityIds: List<EntityId>) {
        // The state snapshot is read once, so the destination is the top of the stack at the time
        // of the call, even if another folder is opened while the move is running.
        withState { state ->
            viewModelScope.launch {
                // With an empty stack the folder id is null, and the entities move to the top level.
                val currentFolder = state.folderStack.lastOrNull()

                val currentFolderId = currentFolder?.folderId

                val validationResult = moveEntitiesUseCase.moveEntities(entityIds, currentFolderId)

                // A failure without an error of its own is reported as a generic one.
                val result = if (validationResult is ResultErr) {
                    MoveResult.Failure(validationResult.error ?: GenericError)
                } else {
                    MoveResult.Success
                }

                // The flag is cleared on success and on failure, before the event is sent.
                setState { copy(isMoving = false) }
                eventChannel.trySend(result)
            }
        }
    }

    companion object : MavericksViewModelFactory<FolderSelectViewModel, FolderSelectState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: FolderSelectState): FolderSelectViewModel {
            val activity = viewModelContext.activity
            // The base folder and the selection come from the parent fragment's arguments; Koin
            // resolves both use cases from the activity when they are first read, which happens
            // when the constructor is called.
            val arguments = viewModelContext.args<FolderSelectFragment.Arguments>()
            val getFolderUseCase: GetFolderUseCase by activity.inject()
            val moveEntitiesUseCase: FolderHierarchyUseCase by activity.inject()
            return FolderSelectViewModel(
                state.copy(baseFolderId = arguments.baseFolderId),
                getFolderUseCase,
                moveEntitiesUseCase,
                arguments.selectedEntityIds,
            )
        }
    }
}

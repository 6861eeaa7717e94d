/*
 * Holds the state of one document screen and turns user actions into state changes or one-off
 * events. On creation it starts following the document and its pages through two flows, whose
 * results land in DocumentState, and starts a debounced collector that saves the page order.
 * Handlers either change the edit-mode selection through setState or push a UiEvent into a
 * buffered channel, which is exposed as events. Reordering runs through startPageDrag, then any
 * number of movePageTo calls, then finishPageDrag, which shows the new order at once and queues it
 * for saving. The camera and gallery starts share the navigating flag, so a second tap is ignored
 * while one is running.
 */
package com.dranovel.docscanner.ui.document

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.async2.AsyncOk
import app.async2.ResultErr
import app.document.usecase.DocumentRepositoryHolder3
import app.document.usecase.GetDocumentUseCase
import app.document.usecase.UpdateDocumentPagesOrderUseCase
import app.document.usecase.asFlow
import app.ui.handlers.DocumentState
import logging.AppLog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import android.net.Uri
import com.dranovel.docscanner.domain.document.DocumentPage
import org.koin.android.ext.android.inject
import app.util4.ResourceId
import app.util4.StyleResN
import app.workbench.Workbench
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase

/**
 * Built by the companion factory. The fields marked internal are there so helpers outside this
 * class can reach the use cases, the channel and the navigating flag.
 */
class DocumentViewModel(
    initialState: DocumentState,
    internal val documentId: Long,
    internal val createWorkbenchUseCase: CreateWorkbenchUseCase,
    private val getDocumentUseCase: GetDocumentUseCase,
    private val getDocumentPagesUseCase: DocumentRepositoryHolder3,
    private val updateDocumentPagesOrderUseCase: UpdateDocumentPagesOrderUseCase,
    internal val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase,
    internal val deleteWorkbenchUseCase: DiscardWorkbenchUseCase
) : MavericksViewModel<DocumentState>(initialState) {

    /**
     * One-off signals for the screen, read through events rather than kept in the state, so they
     * are not replayed when the state is observed again.
     */
    sealed class UiEvent {
        class WorkbenchCreatedEvent(val workbench: ResourceId) : UiEvent()
        class OpenCameraEvent(val workbenchId: String) : UiEvent()
        class ShowWorkbenchEvent(val workbenchId: String) : UiEvent()
        class DeleteWorkbenchEvent(val workbenchId: String) : UiEvent()
        object NavigateBackEvent : UiEvent()
        class OpenPageEvent(val documentId: Long, val pageId: Long) : UiEvent()
        object ShowAddPagesEvent : UiEvent()
        class ConfirmDeletePagesEvent(val pageIds: List<Long>) : UiEvent()
        class ShowMenuEvent(val documentId: Long) : UiEvent()
        class ShareEvent(val documentId: Long, val pageIds: List<Long>) : UiEvent()
        object OpenPurchasingEvent : UiEvent()
        object PagesUpdatingEvent : UiEvent()
    }

    /**
     * This is lazy because eventChannel is declared below it and is still unset while the class is
     * being built. With receiveAsFlow, each event goes to only one collector.
     */
    val events: Flow<UiEvent> by lazy { eventChannel.receiveAsFlow() }

    internal val eventChannel = Channel<UiEvent>(Channel.BUFFERED)

    /**
     * Set by launchCamera and importFromGallery before they start, so repeated taps do nothing.
     * navigateToCamera clears it after its workbench call finishes, whichever way that call ends.
     */
    internal var navigating = false

    /**
     * Keeps the current loading coroutine so reload can cancel it before starting a new one.
     */
    private var loadJob: Job? = null

    /**
     * With DROP_OLDEST, tryEmit never fails: when 64 maps are waiting, the oldest is dropped. Only
     * the latest order matters, because each map holds every page's position.
     */
    private val pagesOrderChannel: MutableSharedFlow<Map<Long, Int>> = MutableSharedFlow<Map<Long, Int>>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Loading starts at once, and the order collector runs for the whole life of viewModelScope.
     */
    init {
        reload()
        viewModelScope.launch {
            launch {
                // Persist the page order only once reordering has settled
                pagesOrderChannel.debounce(100L).collectLatest { pageOrders ->
                    updatePagesOrder(pageOrders)
                }
            }
        }
    }

    /** (Re)starts following the document and its pages. */
    fun reload() {
        // Cancelling the parent job also stops both child collectors, so an old document and page
        // stream can't keep writing into the state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The two children run in parallel, so the document and its pages update the state on
            // their own timing.
            launch {
                getDocumentUseCase(documentId).collectLatest { document ->
                    setState { copy(documentResult = document) }
                }
            }
            launch {
                getDocumentPagesUseCase.asFlow(documentId).collectLatest { pages ->
                    setState { copy(pagesResult = pages) }
                }
            }
        }
    }

    /** Lets the add-pages helpers (ScanImagesContinuation) update the state. */
    internal fun updateState(reducer: DocumentState.() -> DocumentState) = setState(reducer)

    /** In edit mode back leaves edit mode, otherwise the screen closes. */
    fun onBackClicked() = withState { state ->
        if (state.isEditMode) exitEditMode() else eventChannel.trySend(UiEvent.NavigateBackEvent)
    }

    /**
     * trySend doesn't suspend, so these plain click handlers can send without a coroutine.
     */
    fun openPage(page: DocumentPage) {
        eventChannel.trySend(UiEvent.OpenPageEvent(documentId, page.id))
    }

    fun onAddClicked() {
        eventChannel.trySend(UiEvent.ShowAddPagesEvent)
    }

    fun onMoreClicked() {
        eventChannel.trySend(UiEvent.ShowMenuEvent(documentId))
    }

    /** In edit mode the selected pages are shared, otherwise the whole document. */
    fun onShareClicked() = withState { state ->
        eventChannel.trySend(UiEvent.ShareEvent(documentId, if (state.isEditMode) state.selectedPageIds else emptyList()))
    }

    /** The banner shown in place of an ad offers premium. */
    fun onFallbackAdClick() {
        eventChannel.trySend(UiEvent.OpenPurchasingEvent)
    }

    /** Edit mode starts with nothing selected. */
    fun onSelectClicked() {
        setState { copy(isEditMode = true, selectedItemIds = emptySet()) }
    }

    /** Deleting asks first; nothing is asked for an empty selection. */
    fun onDeleteClicked() = withState { state ->
        val pageIds = state.selectedPageIds
        // selectedPageIds is read from the same snapshot that was checked, so the dialog gets
        // exactly the ids that were tested.
        if (pageIds.isNotEmpty()) eventChannel.trySend(UiEvent.ConfirmDeletePagesEvent(pageIds))
    }

    fun launchCamera() {
        if (navigating) return
        navigating = true
        navigateToCamera()
    }

    fun importFromGallery() {
        if (navigating) return
        navigating = true
        viewModelScope.launch { navigateToImagePicker() }
    }

    /** Picked images are scanned into a new add-pages workbench, which then opens. */
    fun importImages(uris: List<Uri>) = withState { state ->
        if (state.isScanningImages || uris.isEmpty()) return@withState
        setState { copy(isScanningImages = true) }
        viewModelScope.launch { scanImagesAndNavigateToWorkbench(uris) }
    }

    /**
     * Called only from the debounced collector. collectLatest cancels a save that is still running
     * when a newer order arrives.
     */
    private suspend fun updatePagesOrder(pageOrders: Map<Long, Int>) {
        AppLog.d("updatePagesOrder")
        updateDocumentPagesOrderUseCase.updatePagesOrder(documentId, pageOrders)
    }

    fun navigateToCamera() {
        viewModelScope.launch {
            // Creates the workbench first, because the camera event needs the new workbench id.
            val res = createWorkbenchUseCase.createWorkbenchForAddPages(documentId)
            if (res is ResultErr) {
                // If the error has no resource, StyleResN is sent in its place. send suspends
                // until the buffer has room, so this result is not dropped.
                eventChannel.send(UiEvent.WorkbenchCreatedEvent(res.error ?: StyleResN))
            } else {
                // Any result that is not ResultErr is read through its invoke, and the code
                // expects a workbench there.
                val workbench: Workbench = res()!!
                eventChannel.send(UiEvent.OpenCameraEvent(workbench.id))
            }
            // Reached on both branches, so the camera or the gallery can be started again.
            navigating = false
        }
    }

    /** In edit mode a tap adds the page to the selection or takes it out. */
    fun togglePageSelection(pageId: Long) {
        // Example: with {3, 5} selected, toggling 5 gives {3}, and toggling 7 gives {3, 7}.
        setState { copy(selectedItemIds = if (pageId in selectedItemIds) selectedItemIds - pageId else selectedItemIds + pageId) }
    }

    /** A long press enters edit mode with that page selected. */
    fun enterEditMode(pageId: Long) {
        setState { copy(isEditMode = true, selectedItemIds = setOf(pageId)) }
    }

    fun exitEditMode() {
        setState { copy(isEditMode = false, selectedItemIds = emptySet()) }
    }

    /** Checked selects every loaded page, unchecked clears the selection. */
    fun setAllSelected(selected: Boolean) {
        setState { copy(selectedItemIds = if (selected) pages.orEmpty().map { it.id }.toSet() else emptySet()) }
    }

    /** The scroll to the last page is done once, also across recreation. */
    fun clearScrollToBottom() {
        setState { copy(didScrollToBottom = true) }
    }

    /** The drag works on a copy of the page list, so the grid can follow it while it moves. */
    fun startPageDrag(pageId: Long) {
        // The drag list starts as the loaded pages, or as an empty list if none are loaded yet.
        setState { copy(draggingItemId = pageId, draggingItems = pages.orEmpty()) }
    }

    /** Moves the dragged page to the given position of the drag list. */
    fun movePageTo(index: Int) {
        setState {
            // Worked on the drag list and not on pagesResult, so the repository flow can't move
            // items under the finger.
            val draggingIndex = draggingItems.indexOfFirst { it.id == draggingItemId }
            // If no drag is running, or the dragged page is not in the list, the state is returned
            // unchanged.
            if (draggingItemId == null || draggingIndex < 0) return@setState this
            val items = draggingItems.toMutableList()
            // Removing first shifts the later items down. Example: with [A, B, C, D], moving B to
            // index 3 gives [A, C, D] and then [A, C, D, B]. The index must lie within the list
            // that is left after the removal.
            items.add(index, items.removeAt(draggingIndex))
            copy(draggingItems = items)
        }
    }

    /**
     * The dragged order becomes the page list, and page id -> new position goes to the debounced
     * save.
     */
    fun finishPageDrag() {
        // A finish without a running drag, or with an empty drag list, changes nothing.
        withState { state ->
            if (state.draggingItemId == null || state.draggingItems.isEmpty()) return@withState
            val items = state.draggingItems
            // Example: [A, C, D, B] becomes {A: 0, C: 1, D: 2, B: 3}. It is saved only after 100
            // ms without a newer order.
            pagesOrderChannel.tryEmit(items.mapIndexed { i, page -> page.id to i }.toMap())
            eventChannel.trySend(UiEvent.PagesUpdatingEvent)
            // Putting the dragged list into pagesResult shows the new order before the repository
            // re-emits. Clearing the drag fields ends the drag.
            setState { copy(pagesResult = AsyncOk(items), draggingItemId = null, draggingItems = emptyList()) }
        }
    }

    companion object : MavericksViewModelFactory<DocumentViewModel, DocumentState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: DocumentState): DocumentViewModel {
            // The dependencies are resolved through Koin from the activity. The lazy delegates are
            // read when they are passed to the constructor below.
            val activity = viewModelContext.activity
            // The document id comes from the fragment's arguments, so each screen follows the
            // document it was opened for.
            val arguments = viewModelContext.args<DocumentFragment.Arguments>()
            val createWorkbenchUseCase by activity.inject<CreateWorkbenchUseCase>()
            val getDocumentUseCase by activity.inject<GetDocumentUseCase>()
            val getDocumentPagesUseCase by activity.inject<DocumentRepositoryHolder3>()
            val updateDocumentPagesOrderUseCase by activity.inject<UpdateDocumentPagesOrderUseCase>()
            val addItemsToWorkbenchUseCase by activity.inject<AddItemsToWorkbenchUseCase>()
            val deleteWorkbenchUseCase by activity.inject<DiscardWorkbenchUseCase>()
            return DocumentViewModel(
                initialState = state,
                documentId = arguments.documentId,
                createWorkbenchUseCase = createWorkbenchUseCase,
                getDocumentUseCase = getDocumentUseCase,
                getDocumentPagesUseCase = getDocumentPagesUseCase,
                updateDocumentPagesOrderUseCase = updateDocumentPagesOrderUseCase,
                addItemsToWorkbenchUseCase = addItemsToWorkbenchUseCase,
                deleteWorkbenchUseCase = deleteWorkbenchUseCase
            )
        }
    }
}

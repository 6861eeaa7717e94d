package com.dranovel.docscanner.ui.document

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import documentscreen.DocumentState
import documentusecase.GetDocumentPagesUseCase
import documentusecase.GetDocumentUseCase
import documentusecase.UpdateDocumentPagesOrderUseCase
import id.a_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.util4.ResourceId
import app.util4.StyleResN
import result.Err
import app.workbench.Workbench
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import workbenchusecase.DeleteWorkbenchUseCase

class DocumentViewModel(
    initialState: DocumentState,
    private val documentId: Long,
    private val createWorkbenchUseCase: CreateWorkbenchUseCase,
    private val getDocumentUseCase: GetDocumentUseCase,
    private val getDocumentPagesUseCase: GetDocumentPagesUseCase,
    private val updateDocumentPagesOrderUseCase: UpdateDocumentPagesOrderUseCase,
    private val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase,
    private val deleteWorkbenchUseCase: DeleteWorkbenchUseCase
) : MavericksViewModel<DocumentState>(initialState) {

    sealed class UiEvent {
        class WorkbenchCreatedEvent(val workbench: ResourceId) : UiEvent()
        class OpenCameraEvent(val workbenchId: String) : UiEvent()
        class ShowWorkbenchEvent(val workbenchId: String) : UiEvent()
        class DeleteWorkbenchEvent(val workbenchId: String) : UiEvent()
    }

    /**
     * This is lazy because eventChannel is declared below it. Reading the channel during
     * construction would still find it uninitialised. Being a channel, each event goes to a single
     * collector.
     */
    val events: Flow<UiEvent> by lazy { eventChannel.receiveAsFlow() }

    /**
     * Events sent before the screen collects are held here. Once the buffer is full, send
     * suspends.
     */
    private val eventChannel = Channel<UiEvent>(Channel.BUFFERED)

    private var navigating = false

    /**
     * Reorders can be sent with tryEmit and never block. Beyond 64 pending maps the oldest are
     * dropped, which is harmless because only the last map survives the debounce. Nothing is
     * replayed, so only emissions made after the collector starts are seen.
     */
    private val pagesOrderChannel: MutableSharedFlow<Map<Long, Int>> = MutableSharedFlow<Map<Long, Int>>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * These collectors run concurrently as children of viewModelScope and stop when the ViewModel
     * is cleared.
     */
    init {
        viewModelScope.launch {
            launch {
                getDocumentUseCase(documentId).collectLatest { document ->
                    setState { copy(document = document) }
                }
            }
            launch {
                getDocumentPagesUseCase(documentId).collectLatest { pages ->
                    setState { copy(pages = pages) }
                }
            }

            launch {
                // Persist the page order only once reordering has settled
                pagesOrderChannel.debounce(100L).collectLatest { pageOrders ->
                    updatePagesOrder(pageOrders)
                }
            }
        }
    }

    private suspend fun updatePagesOrder(pageOrders: Map<Long, Int>) {
        a_2.a.h("updatePagesOrder")
        updateDocumentPagesOrderUseCase.updatePagesOrder(documentId, pageOrders)
    }

    fun navigateToCamera() {
        viewModelScope.launch {
            val res = createWorkbenchUseCase.createWorkbenchForAddPages(documentId)
            if (res is Err) {
                // A failure without its own error still yields an event, using StyleResN.
                eventChannel.send(UiEvent.WorkbenchCreatedEvent(res.error ?: StyleResN))
            } else {
                // Any non-Err result is taken to hold a workbench, and this throws if it is null.
                val workbench: Workbench = res()!!
                eventChannel.send(UiEvent.OpenCameraEvent(workbench.id))
            }
            // The flag is cleared on both outcomes, only after the event has been sent.
            navigating = false
        }
    }

    companion object : MavericksViewModelFactory<DocumentViewModel, DocumentState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: DocumentState): DocumentViewModel {
            val activity = viewModelContext.activity
            // The fragment must have been opened with DocumentFragment.Arguments.
            val arguments = viewModelContext.args<DocumentFragment.Arguments>()
            val createWorkbenchUseCase by activity.inject<CreateWorkbenchUseCase>()
            val getDocumentUseCase by activity.inject<GetDocumentUseCase>()
            val getDocumentPagesUseCase by activity.inject<GetDocumentPagesUseCase>()
            val updateDocumentPagesOrderUseCase by activity.inject<UpdateDocumentPagesOrderUseCase>()
            val addItemsToWorkbenchUseCase by activity.inject<AddItemsToWorkbenchUseCase>()
            val deleteWorkbenchUseCase by activity.inject<DeleteWorkbenchUseCase>()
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

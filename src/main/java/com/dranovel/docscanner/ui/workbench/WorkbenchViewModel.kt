/*
 * Holds the state of the workbench's items in a Mavericks view model, built by the companion
 * factory from a workbench looked up by id. The workbench's item list and the first item's
 * post-processing attributes are observed into the state. Each change of the active item loads a
 * small cropped image, and the view model owns and releases that image's handle. Public methods
 * change the state or the workbench's items, while saving and navigation run in viewModelScope and
 * report back through a buffered channel that is collected as events.
 */
package com.dranovel.docscanner.ui.workbench

import app.util4.ResourceId
import app.workbench.DocumentEvent
import app.workbench.Workbench
import app.workbench.WorkbenchImageHandle
import app.workbench2.ClearWorkbenchUseCase
import app.workbench2.DeleteWorkbenchItemUseCase
import app.workbench2.GetWorkbenchUseCase
import app.workbench2.DocumentConverters
import app.workbench2.WorkbenchSmallCroppedImageCoroutine
import app.workbench4.MoveDraggingItemAction
import app.workbench4.SetActiveItemAction
import app.image.Rotation
import app.workbench2.WorkbenchItemImageUseCase
import app.workbench4.WorkbenchState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class WorkbenchViewModel(
    initialState: WorkbenchState,
    internal val workbench: Workbench?,
    private val imageUseCase: WorkbenchItemImageUseCase,
    internal val commitUseCase: DocumentConverters,
    private val deleteUseCase: DeleteWorkbenchItemUseCase,
    internal val clearUseCase: ClearWorkbenchUseCase,
) : MavericksViewModel<WorkbenchState>(initialState) {
    /**
     * One-off messages sent through eventChannel: a failure, a committed result, and a navigation
     * request that may or may not ask to navigate.
     */
    sealed class WorkbenchEvent {
        class ErrorEvent(val error: ResourceId) : WorkbenchEvent()

        class ResultEvent(val result: DocumentEvent) : WorkbenchEvent()

        class NavigateEvent(val workbenchResult: DocumentEvent, val shouldNavigate: Boolean) : WorkbenchEvent()
    }

    /**
     * Handle of the image currently set for the active item; it is released before being replaced
     * and in onCleared, so at most one is held here.
     */
    private var currentImageHandle: WorkbenchImageHandle? = null

    /**
     * Lazy because eventChannel is declared below: property initializers run in order, so an eager
     * read here would find it not yet set. receiveAsFlow hands each event to only one collector.
     */
    val events by lazy { eventChannel.receiveAsFlow() }

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills.
     */
    val eventChannel = Channel<WorkbenchEvent>(Channel.BUFFERED)

    /**
     * Ids in the workbench's current order, or null without a workbench. Inside setState lambdas
     * the state's own itemIds is used instead, because the state receiver is the innermost one.
     */
    val itemIds: List<Long>?
        get() {
            val items = workbench?.itemsState?.value ?: return null
            return items.map { it.id }
        }

    init {
        // Runs each time activeItemId changes; a missing id, an unknown item or a null image keeps
        // the current image.
        onEach(WorkbenchState::activeItemId) { activeItemId ->
            val item = activeItemId?.let { workbench?.findItem(it) } ?: return@onEach
            // The image work runs on the use case's dispatcher.
            val imageHandle =
                withContext(imageUseCase.dispatcher) { WorkbenchSmallCroppedImageCoroutine(imageUseCase, item)() }() ?: return@onEach
            // The old handle is released only once a new one exists, so the image in the state is
            // never left released.
            currentImageHandle?.release()
            currentImageHandle = imageHandle
            setState { copy(activeImageHandle = imageHandle) }
        }
        viewModelScope.launch {
            workbench
                ?.itemsState
                ?.onEach { items ->
                    val itemIds = items.map { it.id }
                    // indexOf gives -1 when the active item is no longer in the list.
                    setState { copy(itemIds = itemIds, activeItemIndex = itemIds.indexOf(activeItemId)) }
                }
                ?.launchIn(viewModelScope)
        }
        // Only the first item's attributes drive the filter and slider values. updateAttributes
        // writes to every item, so the first item stands for all of them.
        workbench
            ?.itemsState
            ?.value
            ?.firstOrNull()
            ?.let { firstItem ->
                firstItem.postProcessingAttr
                    .onEach { attr ->
                        setState {
                            copy(
                                activeFilterType = attr.imageFilterType,
                                brightness = attr.brightness,
                                contrast = attr.contrast,
                                sharpness = attr.sharpness,
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // The held image handle is released when the view model goes away.
        currentImageHandle?.release()
        currentImageHandle = null
    }

    // Lets the coroutines of this package update the state.
    internal fun updateState(reducer: WorkbenchState.() -> WorkbenchState) {
        setState(reducer)
    }

    fun resetState() {
        // Clears only the saving flag; savingProgress keeps its last value.
        this.setState { copy(isSavingDocument = false) }
    }

    /**
     * Example: with itemIds [7, 9], position 1 activates item 9 through SetActiveItemAction.
     */
    fun setActiveItemIndex(position: Int) {
        // A position outside the pages leaves the active page as it is.
        setState { itemIds.getOrNull(position)?.let { SetActiveItemAction(it)(this) } ?: this }
    }

    fun closeActiveTool() {
        setState { copy(activeTool = null) }
    }

    fun startItemDrag(itemId: Long) {
        // Snapshots the state's current id order as the list the drag will reorder.
        setState { copy(draggingItemId = itemId, draggingItemIds = itemIds) }
    }

    fun moveDraggingItem(position: Int) {
        setState(MoveDraggingItemAction(position))
    }

    /** The dragged order becomes the workbench's page order. */
    fun finishItemDrag(workbench: Workbench) = withState { state ->
        val items = workbench.itemsState.value
        // This writes to the workbench passed in, not the field. The new order is written only
        // during a drag and only when the snapshot has as many ids as there are items. Ids with no
        // matching item are dropped, and the drag state is cleared either way.
        if (state.draggingItemId != null && state.draggingItemIds.size == items.size) {
            workbench.itemsState.value = state.draggingItemIds.mapNotNull { id -> items.find { it.id == id } }
        }
        setState { copy(draggingItemId = null, draggingItemIds = listOf()) }
    }

    /** Keeps the active page's small cropped image in step with its crop points. */
    fun tryCommitActiveItem() = withState { state ->
        val item = state.activeItemId?.let { workbench?.findItem(it) } ?: return@withState
        // The freshly produced image is released at once; activeImageHandle in the state is not
        // changed here.
        viewModelScope.launch { WorkbenchSmallCroppedImageCoroutine(imageUseCase, item)()()?.release() }
    }

    fun rotateActiveItem() = withState { state ->
        val item = state.activeItemId?.let { workbench?.findItem(it) } ?: return@withState
        // Steps the rotation to the one after the current value.
        item.updateRotation(Rotation.next(item.rotation.value))
    }

    /** Removes the active page; the page after it (or the new last one) becomes active. */
    fun deleteActiveItem() = withState { state ->
        val workbench = workbench ?: return@withState
        val itemId = state.activeItemId ?: return@withState
        // Position of the item taken before deletion; -1 if the state does not list it.
        val index = state.itemIds.indexOf(itemId)
        deleteUseCase.deleteItem(workbench, itemId)
        // The remaining ids are read right after deleteItem returns.
        val remaining = workbench.itemsState.value.map { it.id }
        // Example: ids [1, 2, 3] with 3 active (index 2) leave [1, 2], and minOf(2, 1) = 1, so
        // item 2 becomes active. Deleting the only item gives lastIndex -1, so next is null and
        // the index is -1.
        val next = remaining.getOrNull(minOf(index, remaining.lastIndex))
        setState { copy(itemIds = remaining, activeItemId = next, activeItemIndex = remaining.indexOf(next)) }
    }

    /** Commits the pages as a document; the outcome arrives as an event. */
    fun saveWorkbench() {
        // This check is what makes workbench!! in saveDocumentCoroutine hold, since the field is a
        // val.
        if (workbench == null) return
        // The flag and zero progress are set before the commit is launched, so progress always
        // starts from 0.
        setState { copy(isSavingDocument = true, savingProgress = 0f) }
        viewModelScope.launch { saveDocumentCoroutine(this@WorkbenchViewModel) }
    }

    fun submitResult(shouldNavigateBack: Boolean, result: DocumentEvent) {
        viewModelScope.launch {
            if (shouldNavigateBack) {
                // Passing 0 still waits the 500 ms minimum; navigateDelay clears the saving flag
                // afterwards.
                navigateDelay(0L, this@WorkbenchViewModel, result)
            } else {
                // This path sends at once and leaves isSavingDocument as it is.
                eventChannel.send(WorkbenchEvent.NavigateEvent(result, shouldNavigate = false))
            }
        }
    }

    fun updateAttributes(update: (PostProcessingAttr) -> PostProcessingAttr) {
        // Applies the update to every item; the state's values follow through the first item's
        // observer in init.
        workbench?.itemsState?.value?.forEach { item ->
            item.updatePostProcessing(update)
        }
    }

    companion object : MavericksViewModelFactory<WorkbenchViewModel, WorkbenchState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: WorkbenchState,
        ): WorkbenchViewModel {
            val activity = viewModelContext.activity
            val args: WorkbenchFragment.Arguments = viewModelContext.args()
            // Each by inject() lookup resolves on its first use.
            val getWorkbenchUseCase: GetWorkbenchUseCase by activity.inject()
            val imageUseCase: WorkbenchItemImageUseCase by activity.inject()
            val commitUseCase: DocumentConverters by activity.inject()
            val deleteUseCase: DeleteWorkbenchItemUseCase by activity.inject()
            val clearUseCase: ClearWorkbenchUseCase by activity.inject()
            var initialState = state
            // With no workbench for the id, the view model gets null and the state stays as given.
            getWorkbenchUseCase.getWorkbench(args.workbenchId)?.let { workbench ->
                val items = workbench.itemsState.value
                val itemIds = items.map { it.id }
                // Item ids
                initialState =
                    initialState.copy(
                        itemIds = itemIds,
                    )
                // Initial active item
                val initialItem =
                    (args.initialActiveItemId?.let { itemId -> items.find { it.id == itemId } }) ?: items.lastOrNull()
                // The initial active item is the one asked for by id if it exists, otherwise the
                // last item. An empty workbench has neither, so the active fields stay as given.
                if (initialItem != null) {
                    val attr = initialItem.postProcessingAttr.value
                    initialState =
                        initialState.copy(
                            activeItemId = initialItem.id,
                            activeItemIndex = itemIds.indexOf(initialItem.id),
                            activeFilterType = attr.imageFilterType,
                            brightness = attr.brightness,
                            contrast = attr.contrast,
                            sharpness = attr.sharpness,
                        )
                }
                return WorkbenchViewModel(
                    initialState = initialState,
                    workbench = workbench,
                    imageUseCase = imageUseCase,
                    commitUseCase = commitUseCase,
                    deleteUseCase = deleteUseCase,
                    clearUseCase = clearUseCase,
                )
            }
            return WorkbenchViewModel(
                initialState = initialState,
                workbench = null,
                imageUseCase = imageUseCase,
                commitUseCase = commitUseCase,
                deleteUseCase = deleteUseCase,
                clearUseCase = clearUseCase,
            )
        }
    }
}

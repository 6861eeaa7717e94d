/*
 * Holds the image editor's state for one workbench and exposes filter, rotation, save and discard
 * actions to the fragments and helper classes in this package. The companion factory looks up the
 * workbench by the id in the fragment arguments. It seeds the state from the first item's
 * post-processing attributes and rotation, and passes in the injected use cases. At start, the
 * view model loads the first item's cropped image into state and keeps state in step with that
 * item's attribute flow. Errors and a finished save reach the UI as one-shot events on a buffered
 * channel, which package helpers also write to directly.
 */
package com.dranovel.docscanner.ui.imageeditor

import app.util4.ResourceId
import app.util4.StyleResN
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import app.imageeditor.ImageEditorState
import imagefilter.FilterMode
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.async2.ResultErr
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.GetWorkbenchUseCase
import app.workbench2.DocumentConverters as WorkbenchCommitter
import app.workbench2.getCroppedImage
import app.workbench.WorkbenchEntry
import app.workbench2.WorkbenchItemImageUseCase
import app.workbench.Workbench
import app.workbench.WorkbenchImageHandle

class ImageEditorViewModel(
    initialState: ImageEditorState,
    internal val workbench: Workbench?,
    private val workbenchItemImageUseCase: WorkbenchItemImageUseCase,
    internal val commitWorkbenchUseCase: WorkbenchCommitter,
    private val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
) : MavericksViewModel<ImageEditorState>(initialState) {
    /**
     * Handle behind state.sourceImage. It is owned here, so it is released before being replaced
     * and again when the view model is cleared.
     */
    private var currentImage: WorkbenchImageHandle? = null

    /**
     * Built with receiveAsFlow, so each event goes to a single collector and is not broadcast to
     * all of them.
     */
    val events: Flow<Event> by lazy { eventChannel.receiveAsFlow() }

    /**
     * Buffered so that trySend in applyFilter can succeed with no collector waiting, up to the
     * buffer's capacity.
     */
    internal val eventChannel = Channel<Event>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            // There is nothing to load when the workbench is null or has no items.
            val firstItem = workbench?.itemsState?.value?.firstOrNull() ?: return@launch
            val image = workbenchItemImageUseCase.getCroppedImage(false, firstItem, null).invoke()
            // Frees any earlier handle before storing the new one, so only one is held at a time.
            currentImage?.release()
            currentImage = image
            setState { copy(sourceImage = image) }
        }
        val firstItem = workbench?.itemsState?.value?.firstOrNull()
        if (firstItem != null) {
            // Each emission rewrites the filter and adjustment fields. Rotation is read from the
            // item at that moment, since it is not part of the attribute flow. The collection
            // lasts as long as viewModelScope.
            firstItem.postProcessingAttr
                .onEach { attributes ->
                    setState {
                        copy(
                            filterMode = attributes.imageFilterType,
                            brightness = attributes.brightness,
                            contrast = attributes.contrast,
                            sharpness = attributes.sharpness,
                            rotation = firstItem.rotation.value,
                        )
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    override fun onCleared() {
        super.onCleared()
        currentImage?.release()
        this.currentImage = null
    }

    // Lets helpers in this package update the state
    internal fun updateState(reducer: ImageEditorState.() -> ImageEditorState) = setState(reducer)

    /**
     * Renders the item with a copy of its current attributes in which only the filter is swapped.
     * It returns null when the workbench is null, the id matches no item, or processing fails. On
     * failure a ShowError event is queued, with StyleResN used when the error is null.
     */
    suspend fun applyFilter(itemId: Long, filter: FilterMode): WorkbenchImageHandle? {
        val workbench = workbench ?: return null
        val item = workbench.findItem(itemId) ?: return null
        val result = workbenchItemImageUseCase.processItem(item, null, item.postProcessingAttr.value.copy(imageFilterType = filter))
        if (result is ResultErr<*, *>) {
            eventChannel.trySend(Event.ShowError(result.error as ResourceId? ?: StyleResN))
            return null
        }
        return result()
    }

    /**
     * Runs the same transform on every item, not only the first. The editor state then follows
     * through the first item's attribute flow collected in init.
     */
    fun transformAttributes(transform: (PostProcessingAttr) -> PostProcessingAttr) {
        val workbench = workbench ?: return
        for (item in workbench.itemsState.value) {
            item.updatePostProcessing(transform)
        }
    }

    fun resetState() = setState { copy(isApplyingFilter = false) }

    /** Turns every item, as the attributes are applied, and marks the edit changed. */
    fun rotate(transform: (app.image.Rotation) -> app.image.Rotation) {
        val workbench = workbench ?: return
        for (item in workbench.itemsState.value) item.updateRotation(transform(item.rotation.value))
        // The state's rotation mirrors the first item after the update and keeps its old value
        // when the workbench has no items.
        setState { copy(isDirty = true, rotation = workbench.itemsState.value.firstOrNull()?.rotation?.value ?: rotation) }
    }

    /** A page's workbench that was not saved is discarded when the editor closes. */
    fun tryCleanupWorkbench() {
        // Only workbenches in DocumentEntry mode are discarded; a null workbench or any other mode
        // is left alone.
        workbench?.takeIf { it.mode is WorkbenchEntry.DocumentEntry }?.let { deleteWorkbenchUseCase.discard(it.id) }
    }

    /**
     * One-shot messages for the UI: ShowError carries a resource id to display, and Finish is sent
     * after a successful commit.
     */
    sealed class Event {
        class ShowError(val error: ResourceId) : Event()

        object Finish : Event()
    }

    companion object : MavericksViewModelFactory<ImageEditorViewModel, ImageEditorState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: ImageEditorState): ImageEditorViewModel {
            val activity = viewModelContext.activity
            val arguments: ImageEditorFragment.Arguments = viewModelContext.args()
            val getWorkbenchUseCase by activity.inject<GetWorkbenchUseCase>()
            val workbenchItemImageUseCase by activity.inject<WorkbenchItemImageUseCase>()
            val commitWorkbenchUseCase by activity.inject<WorkbenchCommitter>()
            val deleteWorkbenchUseCase by activity.inject<DiscardWorkbenchUseCase>()
            // A null workbench is passed on as is; every action in the view model then returns
            // early.
            val workbench: Workbench? = getWorkbenchUseCase.getWorkbench(arguments.workbenchId)
            // Seeding here means the initial state already holds the first item's values before
            // the collection started in init emits.
            var updatedState: ImageEditorState = state
            if (workbench != null) {
                val firstItem = workbench.itemsState.value.firstOrNull()
                if (firstItem != null) {
                    val attributes = firstItem.postProcessingAttr.value
                    updatedState = state.copy(
                        filterMode = attributes.imageFilterType,
                        brightness = attributes.brightness,
                        contrast = attributes.contrast,
                        sharpness = attributes.sharpness,
                        rotation = firstItem.rotation.value,
                    )
                }
            }
            return ImageEditorViewModel(updatedState, workbench, workbenchItemImageUseCase, commitWorkbenchUseCase, deleteWorkbenchUseCase)
        }
    }
}

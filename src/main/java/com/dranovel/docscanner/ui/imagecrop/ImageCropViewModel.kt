/*
 * Drives a crop screen over a workbench of scanned items with Mavericks state. The factory looks
 * up the workbench by the id in the fragment arguments and seeds the state with the active item
 * and the item count. Crop edits go straight to workbench items. Finishing commits the workbench
 * at most once at a time, guarded by isCropping, and reports the outcome as one-time events on a
 * buffered channel.
 */
package com.dranovel.docscanner.ui.imagecrop

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.scanner.CropPoints
import cropstate.ImageCropViewState
import app.async2.ResultErr
import app.util4.GenericError
import app.util4.ResourceId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.DocumentConverters
import app.workbench2.GetWorkbenchUseCase
import app.workbench.Workbench

class ImageCropViewModel(
    initialState: ImageCropViewState,
    val workbench: Workbench?,
    private val commitWorkbenchUseCase: DocumentConverters,
    private val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
) : MavericksViewModel<ImageCropViewState>(initialState) {

    /**
     * Computed on first access only, so later changes to itemsState are not seen here; it is empty
     * when there is no workbench or value.
     */
    val cropState by lazy { workbench?.itemsState?.value.orEmpty() }

    val events = Channel<ViewModelEvent>(Channel.BUFFERED)

    companion object : MavericksViewModelFactory<ImageCropViewModel, ImageCropViewState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: ImageCropViewState): ImageCropViewModel {
            val activity = viewModelContext.activity
            val arguments = viewModelContext.args as ImageCropFragment.Arguments
            val getWorkbenchUseCase: GetWorkbenchUseCase by activity.inject()
            val commitWorkbenchUseCase: DocumentConverters by activity.inject()
            val deleteWorkbenchUseCase: DiscardWorkbenchUseCase by activity.inject()

            // May be null for an unknown id, which leaves itemCount at 0 and the item actions as
            // no-ops.
            val workbench = getWorkbenchUseCase.getWorkbench(arguments.workbenchId)
            val firstItem = workbench?.itemsState?.value?.firstOrNull()

            // The active item is the requested one, else the first item, else null.
            return ImageCropViewModel(
                state.copy(
                    activeItemId = arguments.initialItemId ?: firstItem?.id,
                    itemCount = workbench?.itemCount() ?: 0
                ),
                workbench,
                commitWorkbenchUseCase,
                deleteWorkbenchUseCase
            )
        }
    }

    fun applyCropPoints(itemId: Long, cropPoints: CropPoints?) {
        // A missing workbench or item is ignored silently.
        val w = workbench ?: return
        val item = w.findItem(itemId) ?: return
        // A null crop resets the item to its autoCropPoints.
        item.updateCropPoints(cropPoints ?: item.autoCropPoints)
    }

    fun cropItemsAndFinish() = withState { state ->
        if (state.isCropping) return@withState
        // Set before launching, so a repeat call sees the flag in withState and returns.
        setState { copy(isCropping = true) }
        viewModelScope.launch {
            // A missing workbench fails as a commit does.
            val result = workbench?.let { commitWorkbenchUseCase.commit(it) { } } ?: ResultErr(GenericError)
            if (result is ResultErr) {
                setState { copy(isCropping = false) }
                // A null error is reported as GenericError.
                events.send(ViewModelEvent.ShowErrorEvent(result.error ?: GenericError))
                return@launch
            }
            delay(100)
            // isCropping stays true after success, so no second commit can start.
            setState { copy(isFinished = true) }
            events.send(ViewModelEvent.FinishEvent)
        }
    }

    sealed class ViewModelEvent {
        class ShowErrorEvent(val error: ResourceId) : ViewModelEvent()
        object FinishEvent : ViewModelEvent()
    }
}

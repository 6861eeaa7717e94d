/*
 * Runs the gallery picker screen and adds the selected images to the workbench. Construction
 * starts a media rescan through RescanMediaImagesAction, which gets the view model itself.
 * confirmSelection passes the selected images' uris to AddItemsToWorkbenchUseCase and mirrors its
 * progress into the state. When adding finishes, it sends one Event on the buffered channel, which
 * the screen reads through eventFlow. The companion factory builds the view model from the
 * fragment arguments, Koin-injected use cases and a media database on the application context.
 */
package com.dranovel.docscanner.ui.imagepicker

import android.app.Application
import app.async2.ResultErr
import app.async2.ResultOk
import app.imagepicker.state.BuildMediaImagesFlowUseCase
import app.imagepicker.state.ImagePickerState
import app.imagepicker.state.RescanMediaImagesAction
import app.util4.ResourceId
import app.workbench.Workbench
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.GetWorkbenchUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import limit.LimitType
import mediadatabase.MediaDatabaseImpl
import org.koin.android.ext.android.inject

/**
 * The gallery picker: lists the device's images, keeps the selection (ToggleSelectionUpdater caps
 * it at what the workbench can take) and adds the selected images to the workbench.
 */
class ImagePickerViewModel(
    initialState: ImagePickerState,
    val application: Application,
    val workbenchId: String?,
    internal val workbench: Workbench?,
    internal val buildMediaImagesFlowUseCase: BuildMediaImagesFlowUseCase,
    private val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase,
) : MavericksViewModel<ImagePickerState>(initialState) {

    /**
     * One-off screen actions delivered through the channel rather than the state, so each is
     * handled once.
     */
    sealed class Event {
        object NavigateToWorkbench : Event()

        class ScanResult(val error: ResourceId?) : Event()

        class LimitReached(val type: LimitType) : Event()
    }

    /**
     * With a BUFFERED channel, send suspends only when the buffer is full. Each event is received
     * by a single collector.
     */
    val events = Channel<Event>(Channel.BUFFERED)

    /**
     * receiveAsFlow does not fan out: when several collectors run, each event reaches only one of
     * them.
     */
    val eventFlow by lazy { events.receiveAsFlow() }

    init {
        reload()
    }

    /**
     * Lets code outside the class, such as the rescan action, change the state, since setState is
     * protected in MavericksViewModel.
     */
    fun updateState(reducer: ImagePickerState.() -> ImagePickerState) {
        setState(reducer)
    }

    fun reload() {
        // Each call launches another rescan; earlier ones are neither cancelled nor merged.
        viewModelScope.launch { RescanMediaImagesAction(this@ImagePickerViewModel)() }
    }

    /**
     * Adds the selected images, in the order they were selected, to the workbench; then opens it,
     * or reports the error of the first image that could not be added.
     */
    fun confirmSelection() = withState { state ->
        val workbench = workbench ?: return@withState
        // Like the null-workbench return above, this makes the call do nothing: a repeat confirm
        // while images are being added is ignored, and so is an empty selection.
        if (state.isScanningImages || state.selectedImages.isEmpty()) return@withState
        val uris = state.selectedImages.map { it.imageUri }
        // The flag is set before the coroutine starts, so the guard above turns away further
        // confirms.
        setState { copy(isScanningImages = true, scanningProgress = 0f) }
        viewModelScope.launch {
            val result = addItemsToWorkbenchUseCase.addItems(workbench, uris) { progress ->
                setState { copy(scanningProgress = progress) }
            }
            // Clears the flag and the selection whether adding succeeded or failed, before the
            // event goes out.
            setState { copy(isScanningImages = false, selectedItemIds = emptyList()) }
            when (result) {
                is ResultOk -> events.send(Event.NavigateToWorkbench)
                is ResultErr -> events.send(Event.ScanResult(result.error))
            }
        }
    }

    companion object : MavericksViewModelFactory<ImagePickerViewModel, ImagePickerState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: ImagePickerState): ImagePickerViewModel {
            val activity = viewModelContext.activity
            val args = viewModelContext.args<ImagePickerFragment.Arguments>()
            // Resolved from the activity's Koin scope on first access. That first access happens
            // just below, when the workbench is looked up once for the life of the view model.
            val getWorkbenchUseCase: GetWorkbenchUseCase by activity.inject()
            val addItemsToWorkbenchUseCase: AddItemsToWorkbenchUseCase by activity.inject()
            return ImagePickerViewModel(
                initialState = state,
                application = activity.application,
                workbenchId = args.workbenchId,
                workbench = getWorkbenchUseCase.getWorkbench(args.workbenchId),
                buildMediaImagesFlowUseCase = BuildMediaImagesFlowUseCase(MediaDatabaseImpl(activity.applicationContext)),
                addItemsToWorkbenchUseCase = addItemsToWorkbenchUseCase,
            )
        }
    }
}

/*
 * Reducer that adds or removes a single image id in the selection. An addition that would pass the
 * limit set by the workbench mode's kind is refused, and a LimitReached event is sent instead.
 */
package app.imagepicker.state

import com.dranovel.docscanner.ui.imagepicker.ImagePickerViewModel
import limit.LimitType

internal class ToggleSelectionUpdater(
    private val imageId: Long,
    private val viewModel: ImagePickerViewModel,
) : (ImagePickerState) -> ImagePickerState {
  override fun invoke(state: ImagePickerState): ImagePickerState {
    val wasSelected = imageId in state.selectedItemIds
    val updatedIds = if (wasSelected) state.selectedItemIds - imageId else state.selectedItemIds + imageId
    // Removals are never limited. With no workbench or mode the limit is 0, so every addition is
    // refused. With kind 3 and 3 already selected, an addition makes 4 and is rejected.
    if (!wasSelected && updatedIds.size > (viewModel.workbench?.mode?.kind ?: 0)) {
      // Selection limit exceeded: notify and keep the current state
      viewModel.events.trySend(ImagePickerViewModel.Event.LimitReached(LimitType.IMAGE_SELECTION))
      return state
    }
    return state.copy(selectedItemIds = updatedIds)
  }
}

/*
 * Collects the view model's media image flow, with upstream work moved to the IO dispatcher. Each
 * emitted list is written into state through a mode-0 ImagePickerStateMapper. collectLatest
 * cancels an unfinished handler when a newer list arrives, and the call suspends until the flow
 * completes.
 */
package app.imagepicker.state

import com.dranovel.docscanner.ui.imagepicker.ImagePickerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import logging.AppLog

/** Execute media scan flow and apply state updates. */
internal class RescanMediaImagesAction(private val viewModel: ImagePickerViewModel) {
  @Suppress("UNCHECKED_CAST")
  suspend operator fun invoke() {
    viewModel.buildMediaImagesFlowUseCase
        .invoke()
        .flowOn(Dispatchers.IO)
        .collectLatest { mediaImages ->
          AppLog.log("mediaImages: ${mediaImages.size} images")

          // The cast is valid only because mode 0 takes and returns an ImagePickerState.
          viewModel.updateState(
              ImagePickerStateMapper(mode = 0, data = mediaImages) as (ImagePickerState) -> ImagePickerState)
        }
  }
}

package com.dranovel.docscanner.ui.workbench

import app.async2.ResultErr
import app.util4.DefaultError
import com.airbnb.mvrx.Uninitialized

/**
 * Progress updates arrive through updateState while commit runs.
 */
internal suspend fun saveDocumentCoroutine(viewModel: WorkbenchViewModel) {
    val commitResult =
        viewModel.commitUseCase.commit(viewModel.workbench) { progress ->
            viewModel.updateState { copy(saveProgress = progress) }
        }
    when (val result = commitResult) {
        is ResultErr -> {
            // On failure the state is reset before the error is sent, and a null error is reported
            // as DefaultError.
            viewModel.updateState { copy(state = Uninitialized) }
            viewModel.eventChannel.send(WorkbenchViewModel.WorkbenchEvent.ErrorEvent(result.error ?: DefaultError))
        }

        else -> {
            val value = result()!!
            // On success the result is sent before the reset, the reverse of the failure order.
            viewModel.eventChannel.send(WorkbenchViewModel.WorkbenchEvent.ResultEvent(value))
            viewModel.updateState { copy(state = Uninitialized) }
        }
    }
}

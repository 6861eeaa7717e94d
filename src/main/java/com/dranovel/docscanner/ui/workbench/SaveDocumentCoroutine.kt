/*
 * Commits the view model's workbench and streams its progress into the state. It then turns the
 * outcome into exactly one event: an error event for a failure, otherwise a result event carrying
 * the committed value.
 */
package com.dranovel.docscanner.ui.workbench

import app.async2.ResultErr
import app.util4.GeneralFailure
import app.util4.ResourceId

internal suspend fun saveDocumentCoroutine(viewModel: WorkbenchViewModel) {
    val commitResult =
        viewModel.commitUseCase.commit(viewModel.workbench!!) { progress ->
            viewModel.updateState { copy(savingProgress = progress) }
        }
    when (val result = commitResult) {
        is ResultErr<*, *> -> {
            viewModel.updateState { copy(isSavingDocument = false) }
            // An error that is not a ResourceId is reported as GeneralFailure.
            viewModel.eventChannel.send(WorkbenchViewModel.WorkbenchEvent.ErrorEvent(result.error as? ResourceId ?: GeneralFailure))
        }

        else -> {
            val value = commitResult()!!
            viewModel.eventChannel.send(WorkbenchViewModel.WorkbenchEvent.ResultEvent(value))
            viewModel.updateState { copy(isSavingDocument = false) }
        }
    }
}

/*
 * Commits the view model's workbench and reports the outcome on its event channel. On failure it
 * clears isSavingDocument, then sends ShowError, using StyleResN for a null error. On success it
 * sends Finish and then clears the flag. With no workbench it returns without changing state.
 */
package com.dranovel.docscanner.ui.imageeditor

import app.util4.ResourceId
import app.util4.StyleResN
import app.async2.ResultErr

class SaveDocumentContinuation(private val viewModel: ImageEditorViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.commitWorkbenchUseCase.commit(viewModel.workbench ?: return) { }
        if (result is ResultErr<*, *>) {
            viewModel.updateState { copy(isSavingDocument = false) }
            viewModel.eventChannel.send(ImageEditorViewModel.Event.ShowError(result.error as ResourceId? ?: StyleResN))
            return
        }
        viewModel.eventChannel.send(ImageEditorViewModel.Event.Finish)
        viewModel.updateState { copy(isSavingDocument = false) }
    }
}

/*
 * Puts five unrelated handlers behind one function type and dispatches them on an integer code set
 * at construction. Code 0 and the default branch render dialog state onto a fragment's views. Code
 * 1 reports restore progress from a worker, and code 2 starts a queued image-editor request. Code
 * 3 is a reducer that sets the signature pad colour, and it is the only branch that returns a new
 * state; the others return Unit. The caller must pass the input and target types that match the
 * code, or a cast throws.
 */
package app.folderrename

import android.text.Html
import android.view.View

import androidx.work.workDataOf

import app.imageeditor.ImageEditorState
import app.imageeditor.StateUpdateLambda
import com.dranovel.docscanner.R
import com.dranovel.docscanner.platform.backup.RestoreDataWorker
import com.dranovel.docscanner.ui.backup.BackupDataDialogFragment
import com.dranovel.docscanner.ui.backup.BackupDataDialogState
import com.dranovel.docscanner.ui.backup.BackupDataViewState
import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment
import com.dranovel.docscanner.ui.imageeditor.ImageEditorViewModel
import com.dranovel.docscanner.ui.signatureeditor.SignatureColor
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState

import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

// Runs one of several state handlers, chosen by [action], against [target].
class FolderRenameViewStateAction(private val target: Any, private val action: Int) : (Any?) -> Any? {
override fun invoke(input: Any?): Any? {
return when(action){
0->{
    val state = input as FolderRenameDialogState
    val fragment = target as FolderRenameDialogFragment
    val interactable = state.interactable
                // When interactable is false, the dialog cannot be dismissed by back press or an
                // outside tap, and cancel is disabled too.
                fragment.isCancelable = interactable
                fragment.binding.cancelButton.isEnabled = interactable
                // Confirm needs non-empty text as well as interactable. The watcher stores trimmed
                // text, so input made only of spaces leaves confirm disabled.
                fragment.binding.confirmButton.isEnabled =
                    state.inputText.isNotEmpty() && interactable
    Unit
}
1->{
    val progress = input as Float
    val worker = target as RestoreDataWorker
    val progressData = RestoreDataWorker.Progress(progress)
    // Progress is stored as JSON under the "json" key of the worker's progress data, so readers
    // must decode it with the same Progress serializer.
    worker.setProgressAsync(
        workDataOf("json" to Json.encodeToString(RestoreDataWorker.Progress.serializer(), progressData))
    )
    Unit
}
2 ->{
    val state = input as ImageEditorState
    val viewModel = target as ImageEditorViewModel
    // A pending request waits while isProcessing is true and is launched only on a state where
    // nothing is processing.
    if (viewModel.pendingRequest != null && !state.isProcessing) {
        viewModel.setState(StateUpdateLambda(0))
        viewModel.viewModelScope.launch { viewModel.processPendingRequest() }
    }
    Unit
}
3 ->{
    val state = input as SignaturePadState
    // The target supplies the new colour, and the input is the current pad state.
    state.copy(color = target as SignatureColor)
}
else ->{
    val state = input as BackupDataDialogState
    val fragment = target as BackupDataDialogFragment
    val viewState = state.viewState
    // Each container is shown for exactly one view state, so the booleans act as a one-of
    // selector; a view state matching none of them hides every container.
    val isInProgress = viewState is BackupDataViewState.InProgress
    // The screen is kept on only while a backup is in progress.
    fragment.binding.root.keepScreenOn = isInProgress
    val isLoading = viewState is BackupDataViewState.Loading
    fragment.binding.loadingContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
    val isReady = viewState is BackupDataViewState.Ready
    fragment.binding.readyContainer.visibility = if (isReady) View.VISIBLE else View.GONE
    fragment.binding.progressContainer.visibility = if (isInProgress) View.VISIBLE else View.GONE
    val isSaved = viewState is BackupDataViewState.Saved
    fragment.binding.savedContainer.visibility = if (isSaved) View.VISIBLE else View.GONE
    val isError = viewState is BackupDataViewState.Error
    fragment.binding.errorContainer.visibility = if (isError) View.VISIBLE else View.GONE
    val isCanceled = viewState is BackupDataViewState.Canceled
    fragment.binding.canceledContainer.visibility = if (isCanceled) View.VISIBLE else View.GONE
    // Cancel shows during loading, ready and in progress. Start shows during loading and ready but
    // is enabled only when ready. Close shows only after saved, error or canceled.
    fragment.binding.cancelButton.visibility =
        if (isLoading || isReady || isInProgress) View.VISIBLE else View.GONE
    fragment.binding.startButton.visibility = if (isLoading || isReady) View.VISIBLE else View.GONE
    fragment.binding.startButton.isEnabled = isReady
    fragment.binding.closeButton.visibility =
        if (isSaved || isError || isCanceled) View.VISIBLE else View.GONE

    if (isReady) {
    val metadata = (viewState as BackupDataViewState.Ready).metadata
val documentCount = metadata.documents.size
val folderCount = metadata.folders.size
val documentCountStr = fragment.resources.getQuantityString(
R.plurals.backup_document_count_label, documentCount, documentCount
)
val folderCountStr = fragment.resources.getQuantityString(
R.plurals.backup_folder_count_label, folderCount, folderCount
)
// totalSize() is divided by 1,000,000; a total of 2,500,000 gives 2.5.
val fileSizeMb = metadata.totalSize() / (1000f * 1000f)

// The counts come from plural resources, and the formatted strings go through Html.fromHtml, so
// the resources may carry markup.
fragment.binding.readyDescription.text =
Html.fromHtml(
fragment.getString(R.string.backup_data_ready_desc, documentCountStr, folderCountStr)
)
fragment.binding.sizeText.text =
Html.fromHtml(fragment.getString(R.string.backup_data_estimated_size, fileSizeMb))
    } else if (isInProgress) {
    // Progress is a fraction, and toInt truncates, so 0.456 shows as "45%".
    val progressWholePercent = ((viewState as BackupDataViewState.InProgress).progress * 100).toInt()
fragment.binding.progressText.text = "$progressWholePercent%"
    } else if (isSaved) {
   fragment.binding.savedDescription.text =
Html.fromHtml(
fragment.getString(
R.string.backup_data_saved_desc,
(viewState as BackupDataViewState.Saved).file.name
)
)
    } else if (isError) {
  // The error's resId is used as a string resource id.
  fragment.binding.errorText.setText((viewState as BackupDataViewState.Error).error.resId)
    }
    Unit
}
}
}
}

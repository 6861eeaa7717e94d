/*
 * Holds the rename dialog's state and runs the rename. The fragment sends text and interactable
 * changes in; renameFolder makes the form non-interactable and launches RenameFolderJob in
 * viewModelScope with the name and the callback. The factory takes the folder id from the dialog's
 * arguments and the repository from the activity's Koin scope.
 */
package com.dranovel.docscanner.ui.folderrenamedialog

import app.document.ui.FolderRepository
import app.folderrename.FolderRenameDialogState
import app.folderrename.InteractableAction
import app.folderrename.RenameFolderJob
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FolderRenameDialogViewModel(
    initialState: FolderRenameDialogState,
    val folderId: Long,
    val folderRepository: FolderRepository,
) : MavericksViewModel<FolderRenameDialogState>(initialState) {

    /**
     * Stores the field's text; the fragment reads it to enable confirm and to pick the name to
     * save.
     */
    fun setInputText(inputText: String) = setState { copy(inputText = inputText) }

    /**
     * The change is made through the InteractableAction reducer.
     */
    fun setInteractable(interactable: Boolean) = setState(InteractableAction(interactable))

    /**
     * Renames the folder; onResult gets null on success, else the error, on the main thread.
     */
    fun renameFolder(folderName: String, onResult: (Any?) -> Any?) {
        // Set before the launch, so the buttons are disabled and confirmRename's guard turns down
        // a second request while the job runs.
        setInteractable(false)
        // The job gets this view model, which gives it the folder id and repository, plus the name
        // and the callback.
        viewModelScope.launch { RenameFolderJob(this@FolderRenameDialogViewModel, folderName, onResult).run() }
    }

    companion object : MavericksViewModelFactory<FolderRenameDialogViewModel, FolderRenameDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: FolderRenameDialogState,
        ): FolderRenameDialogViewModel {
            val args = viewModelContext.args<FolderRenameDialogFragment.Arguments>()
            val folderRepository: FolderRepository by viewModelContext.activity.inject()
            // Only the folder's id is kept; the name is taken from the text field.
            return FolderRenameDialogViewModel(state, args.folder.folderId, folderRepository)
        }
    }
}

/*
 * Holds the dialog's state (the typed name and whether confirm is allowed) and runs folder
 * creation under the parent folder id from the fragment arguments. The companion factory builds it
 * from those arguments and a use case resolved through Koin. createFolder reports its outcome only
 * through the callback, not through state.
 */
package com.dranovel.docscanner.ui.foldercreatedialog

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.foldercreate.FolderCreateDialogState
import app.async2.ResultErr
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.document.usecase.FolderRepositoryUseCase

class FolderCreateDialogViewModel(
    initialState: FolderCreateDialogState,
    private val parentFolderId: Long?,
    private val createFolderUseCase: FolderRepositoryUseCase
) : MavericksViewModel<FolderCreateDialogState>(initialState) {

    fun setCreateButtonEnabled(enabled: Boolean) {
        setState { copy(isEnabled = enabled) }
    }

    fun setFolderName(name: String) {
        setState { copy(folderName = name) }
    }

    fun createFolder(name: String, onFinished: (Folder?, ResourceId?) -> Unit) {
        // Runs in viewModelScope, so if the view model is cleared before the use case returns, the
        // callback is not invoked.
        viewModelScope.launch {
            val created = createFolderUseCase(name, parentFolderId)
            // The second argument is the error only when the result is a ResultErr; any other
            // result passes null there.
            onFinished(created(), (created as? ResultErr)?.error)
        }
    }

    companion object : MavericksViewModelFactory<FolderCreateDialogViewModel, FolderCreateDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: FolderCreateDialogState
        ): FolderCreateDialogViewModel {
            val activity = viewModelContext.activity
            // Reads the Arguments parcel the fragment was opened with.
            val arguments = viewModelContext.args<FolderCreateDialogFragment.Arguments>()
            val createFolderUseCase: FolderRepositoryUseCase by activity.inject()
            return FolderCreateDialogViewModel(state, arguments.parentFolderId, createFolderUseCase)
        }
    }
}

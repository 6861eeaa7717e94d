/*
 * Keeps the rename dialog's error flag in Mavericks state and runs the rename use case for a
 * single document id. The factory reads that id from the fragment's arguments and gets the use
 * case from Koin through the activity. renameDocument runs in viewModelScope and gives the outcome
 * to the caller.
 */
package com.dranovel.docscanner.ui.documentrenamedialog

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.async2.Outcome
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import renamedialog.RenameDialogState
import app.document.usecase.RenameDocumentError
import app.document.usecase.RenameDocumentUseCase

class DocumentRenameDialogViewModel(
    initialState: RenameDialogState,
    private val documentId: Long,
    private val renameDocumentUseCase: RenameDocumentUseCase
) : MavericksViewModel<RenameDialogState>(initialState) {

    fun setShowError(showError: Boolean) {
        setState { copy(showError = showError) }
    }

    /**
     * Returns the outcome through the callback instead of storing it in state, so the fragment
     * decides whether to dismiss or show the error.
     */
    fun renameDocument(newName: String, onComplete: (Outcome<Unit, RenameDocumentError>) -> Unit) {
        viewModelScope.launch {
            val result = renameDocumentUseCase(
                id = documentId,
                title = newName
            )
            onComplete(result)
        }
    }

    companion object :
        MavericksViewModelFactory<DocumentRenameDialogViewModel, RenameDialogState> {

        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: RenameDialogState
        ): DocumentRenameDialogViewModel {
            val activity = viewModelContext.activity
            val args = viewModelContext.args<DocumentRenameDialogFragment.Arguments>()
            // A lazy Koin delegate, so the use case is resolved when it is first read in the
            // constructor call below.
            val renameDocumentUseCase: RenameDocumentUseCase by activity.inject()

            return DocumentRenameDialogViewModel(
                initialState = state,
                documentId = args.document.id,
                renameDocumentUseCase = renameDocumentUseCase
            )
        }
    }
}

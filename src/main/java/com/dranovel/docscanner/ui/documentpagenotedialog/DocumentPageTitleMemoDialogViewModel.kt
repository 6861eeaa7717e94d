/*
 * Keeps the title and memo dialog's form state and saves it. The setters copy each keystroke and
 * the enabled flag into state, and the dialog reads canSave and isEnabled from there. save takes
 * the page id from the current state, runs the update use case in viewModelScope and reports the
 * outcome through a callback, so the dialog decides whether to close or re-enable the form.
 */
package com.dranovel.docscanner.ui.documentpagenotedialog

import app.async2.ResultErr
import app.document.usecase.UpdateDocumentPageTitleMemoUseCase
import app.util4.GenericError
import app.util4.ResourceId
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DocumentPageTitleMemoDialogViewModel(
    initialState: DocumentPageTitleMemoDialogState,
    private val updateDocumentPageTitleMemoUseCase: UpdateDocumentPageTitleMemoUseCase,
) : MavericksViewModel<DocumentPageTitleMemoDialogState>(initialState) {

    /**
     * Each edit makes a new state copy, so canSave is worked out again against the page's stored
     * title.
     */
    fun setTitle(title: String) = setState { copy(title = title) }

    fun setMemo(memo: String) = setState { copy(memo = memo) }

    fun setEnabled(isEnabled: Boolean) = setState { copy(isEnabled = isEnabled) }

    /** Saves both texts to the page; onSaved gets null on success and the error otherwise. */
    fun save(title: String, memo: String, onSaved: (ResourceId?) -> Unit) = withState { state ->
        viewModelScope.launch {
            // The page id comes from state at the moment save is called, while title and memo come
            // from the arguments rather than from state.
            val result = updateDocumentPageTitleMemoUseCase(state.page.id, title, memo)
            // A ResultErr without an error becomes GenericError, so the callback gets null only
            // when the result is not a ResultErr.
            onSaved(if (result is ResultErr) result.error ?: GenericError else null)
        }
    }

    companion object : MavericksViewModelFactory<DocumentPageTitleMemoDialogViewModel, DocumentPageTitleMemoDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: DocumentPageTitleMemoDialogState,
        ): DocumentPageTitleMemoDialogViewModel {
            // The use case is injected from the activity's Koin scope.
            val updateDocumentPageTitleMemoUseCase: UpdateDocumentPageTitleMemoUseCase by viewModelContext.activity.inject()
            return DocumentPageTitleMemoDialogViewModel(state, updateDocumentPageTitleMemoUseCase)
        }
    }
}

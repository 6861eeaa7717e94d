/*
 * Holds the OCR data for one page of a document edit screen. The state is kept current by watching
 * the document. Each document emission is mapped to the page's OCR data source, which is invoked
 * and copied into DocumentEditItemState. The companion factory reads the document and page ids
 * from the fragment arguments and gets both use cases from the activity through Koin.
 */
package com.dranovel.docscanner.ui.documentedit

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.ui.binding.DocumentEditItemState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.document.usecase.DocumentRepositoryWrapper
import app.document.usecase.GetDocumentUseCase

class DocumentEditItemViewModel constructor(initialState: DocumentEditItemState,
                                            private val documentId: Long,
                                            private val pageId: Long,
                                            private val getDocumentUseCase: GetDocumentUseCase,
                                            private val getDocumentPageOcrDataUseCase:
                                            DocumentRepositoryWrapper) :
        MavericksViewModel<DocumentEditItemState>(initialState) {

    /**
     * The collection runs in viewModelScope, so it stops when the view model is cleared.
     */
    init {
        // Reload the page's OCR data whenever the document changes
        viewModelScope.launch {
            // Only the emission as a signal is used. Each new document value triggers a new lookup
            // for the fixed pageId.
            getDocumentUseCase(documentId)
                    .map { getDocumentPageOcrDataUseCase.repository.getPageOcrData(pageId) }
                    .collectLatest {
                        val ocrData = it.invoke()
                        setState { copy(ocrData = ocrData) }
                    }
        }
    }

    /**
     * Mavericks calls create with the initial state it has already built and the view model
     * context of the hosting screen.
     */
    companion object : MavericksViewModelFactory<DocumentEditItemViewModel,
            DocumentEditItemState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext,
                            state: DocumentEditItemState): DocumentEditItemViewModel {
            val activity = viewModelContext.activity
            // The cast throws if the args are missing or are not
            // DocumentEditItemFragment.Arguments.
            val arguments = viewModelContext.args as DocumentEditItemFragment.Arguments
            // Both `by inject()` delegates are lazy. They are first resolved when they are passed
            // to the constructor below.
            val getDocumentUseCase: GetDocumentUseCase by activity.inject()
            val getDocumentPageOcrDataUseCase: DocumentRepositoryWrapper by activity.inject()
            return DocumentEditItemViewModel(
                    state,
                    arguments.documentId,
                    arguments.pageId,
                    getDocumentUseCase,
                    getDocumentPageOcrDataUseCase
            )
        }
    }
}

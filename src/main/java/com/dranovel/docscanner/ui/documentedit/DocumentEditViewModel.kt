package com.dranovel.docscanner.ui.documentedit

import app.document.usecase.ExtractTextDocumentPageUseCase
import app.document.usecase.GetDocumentPageOcrDataUseCase
import app.document.usecase.GetDocumentPagesUseCase
import app.document.usecase.GetDocumentUseCase
import app.document.usecase.UpdatePageRotationUseCase
import app.ui.binding.DocumentEditState
import app.ui.message.NoTextRecognizedMessage
import app.ui.message.PageNotFoundMessage
import app.ui.message.UiMessage
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.WorkbenchItemImageUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DocumentEditViewModel(
    initialState: DocumentEditState,
    private val documentId: Long,
    private val pageId: Long,
    private val getDocumentUseCase: GetDocumentUseCase,
    private val getDocumentPagesUseCase: GetDocumentPagesUseCase,
    private val updatePageRotationUseCase: UpdatePageRotationUseCase,
    private val extractTextDocumentPageUseCase: ExtractTextDocumentPageUseCase,
    private val getDocumentPageOcrDataUseCase: GetDocumentPageOcrDataUseCase,
    private val createWorkbenchUseCase: CreateWorkbenchUseCase,
    private val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
    private val workbenchItemImageUseCase: WorkbenchItemImageUseCase
) : MavericksViewModel<DocumentEditState>(initialState) {

    /**
     * The flow is built only on first access, and comes from a separate call to the pages use case
     * from the one collected in init.
     */
    val documentFlowLazy = lazy {
        getDocumentPagesUseCase(documentId)
    }

    // One-off UI effects for the fragment to consume
    val effectChannel = Channel<Effect>(Channel.UNLIMITED)

    /**
     * These three jobs run at once, so documentAsync, pagesAsync and importProgressMap can be
     * filled in any order.
     */
    init {
        viewModelScope.launch {
            // Fetched once and written once; unlike pages, this is not re-collected when the
            // document changes.
            val documentAsync = getDocumentUseCase(documentId)
            setState {
                copy(
                    documentAsync = documentAsync
                )
            }
        }

        viewModelScope.launch {
            // collectLatest cancels the previous block when a new page list arrives, so only the
            // newest list is written to state.
            getDocumentPagesUseCase(documentId).collectLatest { pagesAsync ->
                setState { copy(pagesAsync = pagesAsync) }
            }
        }

        viewModelScope.launch {
            extractTextDocumentPageUseCase.getPageStatuses().collectLatest { pageStatuses ->
                setState {
                    // Each emission replaces the whole progress map rather than merging into it.
                    copy(
                        importProgressMap = pageStatuses
                    )
                }
            }
        }
    }

    fun copyToClipboard(pageIndex: Int) {
        viewModelScope.launch {
            // awaitState waits for pending setState calls, so the index is checked against the
            // latest page list.
            val uiState = awaitState()
            // An index below zero or past the end gives null here, which becomes
            // PageNotFoundMessage instead of an exception.
            val page = uiState.pages.getOrNull(pageIndex)
            if (page == null) {
                effectChannel.send(Effect.ShowMessage(PageNotFoundMessage))
                return@launch
            }
            val ocrData = getDocumentPageOcrDataUseCase(page.id).invoke()
            // A null result means the page has no OCR data yet.
            if (ocrData == null) {
                effectChannel.send(Effect.ShowMessage(NoTextRecognizedMessage))
                return@launch
            }
            effectChannel.send(
                Effect.ShowTitledMessage(
                    page.info.title,
                    ocrData.content.text
                )
            )
        }
    }

    sealed class Effect {
        class ShowMessage(val message: UiMessage) : Effect()
        /**
         * text stays nullable because the OCR content text may be null.
         */
        class ShowTitledMessage(val title: String, val text: String?) : Effect()
        class ShowTitledNotice(val title: String, val text: String?) : Effect()
        class OpenWorkbench(val workbenchId: String) : Effect()
        class WorkbenchItemSelected(val workbenchId: String, val itemIndex: Long) : Effect()
        class ShareWorkbench(val workbenchId: String) : Effect()
    }

    companion object : MavericksViewModelFactory<DocumentEditViewModel, DocumentEditState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: DocumentEditState): DocumentEditViewModel {
            val activity = viewModelContext.activity
            // Throws ClassCastException if the fragment passed other arguments.
            val arguments = viewModelContext.args as DocumentEditFragment.Arguments
            // Each inject is a lazy delegate, resolved from the activity's Koin scope when read in
            // the constructor call below.
            val getDocumentUseCase: GetDocumentUseCase by activity.inject()
            val getDocumentPagesUseCase: GetDocumentPagesUseCase by activity.inject()
            val updatePageRotationUseCase: UpdatePageRotationUseCase by activity.inject()
            val extractTextDocumentPageUseCase: ExtractTextDocumentPageUseCase by activity.inject()
            val getDocumentPageOcrDataUseCase: GetDocumentPageOcrDataUseCase by activity.inject()
            val createWorkbenchUseCase: CreateWorkbenchUseCase by activity.inject()
            val deleteWorkbenchUseCase: DiscardWorkbenchUseCase by activity.inject()
            val workbenchItemImageUseCase: WorkbenchItemImageUseCase by activity.inject()
            return DocumentEditViewModel(
                state,
                arguments.documentId,
                arguments.pageId,
                getDocumentUseCase,
                getDocumentPagesUseCase,
                updatePageRotationUseCase,
                extractTextDocumentPageUseCase,
                getDocumentPageOcrDataUseCase,
                createWorkbenchUseCase,
                deleteWorkbenchUseCase,
                workbenchItemImageUseCase
            )
        }
    }
}

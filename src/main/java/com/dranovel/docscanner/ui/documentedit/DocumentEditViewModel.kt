/*
 * Drives the page edit screen for one document. Init starts three coroutines: one reads the
 * document once, one keeps the page list and current page index in state, and one mirrors the IDs
 * of pages still being processed. copyToClipboard reads the current state, looks up the page's OCR
 * data and reports through effectChannel rather than state. The companion factory builds the
 * instance from the fragment's Arguments and Koin-injected use cases, and updateState and
 * currentState expose Mavericks state to other code in the module.
 */
package com.dranovel.docscanner.ui.documentedit

import app.document.usecase.ExtractTextDocumentPageUseCase
import app.document.usecase.DocumentRepositoryHolder3 as GetDocumentPagesUseCase
import app.document.usecase.DocumentRepositoryWrapper as GetDocumentPageOcrDataUseCase
import app.document.usecase.asFlow
import app.document.usecase.GetDocumentUseCase
import app.document.usecase.UpdatePageRotationUseCase
import app.ui.binding.DocumentEditState
import app.util4.NoTextFoundError as NoTextRecognizedMessage
import app.util4.PageNotFound as PageNotFoundMessage
import app.util4.ResourceId as UiMessage
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.WorkbenchItemImageUseCase
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DocumentEditViewModel(
    initialState: DocumentEditState,
    private val documentId: Long,
    private val pageId: Long,
    private val getDocumentUseCase: GetDocumentUseCase,
    private val getDocumentPagesUseCase: GetDocumentPagesUseCase,
    internal val updatePageRotationUseCase: UpdatePageRotationUseCase,
    private val extractTextDocumentPageUseCase: ExtractTextDocumentPageUseCase,
    internal val getDocumentPageOcrDataUseCase: GetDocumentPageOcrDataUseCase,
    internal val createWorkbenchUseCase: CreateWorkbenchUseCase,
    internal val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
    internal val workbenchItemImageUseCase: WorkbenchItemImageUseCase
) : MavericksViewModel<DocumentEditState>(initialState) {

    /**
     * The flow is created only on first access; init does not read this property and builds its
     * own pages flow.
     */
    val documentFlowLazy = lazy {
        getDocumentPagesUseCase.asFlow(documentId)
    }

    // One-off UI effects for the fragment to consume
    val effectChannel = Channel<Effect>(Channel.UNLIMITED)

    init {
        viewModelScope.launch {
            // first() takes only the first emission, so later changes to the document do not reach
            // documentResult.
            val documentAsync = getDocumentUseCase(documentId).first()
            setState {
                copy(
                    documentResult = documentAsync
                )
            }
        }

        viewModelScope.launch {
            // collectLatest drops work for an older page list when a newer one arrives, so state
            // follows the newest emission.
            getDocumentPagesUseCase.asFlow(documentId).collectLatest { pagesAsync ->
                setState {
                    // Only an unset index is resolved: the page the screen was opened with, or the
                    // first page if it is gone. Later lists keep the current position.
                    val pageList = pagesAsync()
                    // While the list is null the index is left untouched, so it can still be
                    // resolved once pages arrive. Example: if pageId matches the third page, the
                    // index becomes 2; if no page matches, -1 is coerced to 0.
                    val pageIndex = if (pageList != null && currentPageIndex < 0) {
                        pageList.indexOfFirst { it.id == pageId }.coerceAtLeast(0)
                    } else currentPageIndex
                    copy(pagesResult = pagesAsync, currentPageIndex = pageIndex)
                }
            }
        }

        viewModelScope.launch {
            // Each emission replaces processingPageIds as a whole rather than merging with the
            // previous set.
            extractTextDocumentPageUseCase.getPageStatuses().collectLatest { pageStatuses ->
                setState {
                    copy(
                        processingPageIds = pageStatuses
                    )
                }
            }
        }
    }

    /**
     * Nothing is written here; the page title and joined OCR text go out as a ShowTitledMessage
     * effect for the fragment to handle.
     */
    fun copyToClipboard(pageIndex: Int) {
        viewModelScope.launch {
            val uiState = awaitState()
            // getOrNull also covers negative or too-large indexes, so a stale index ends in
            // PageNotFound instead of an exception.
            val page = uiState.pages.getOrNull(pageIndex)
            if (page == null) {
                effectChannel.send(Effect.ShowMessage(PageNotFoundMessage))
                return@launch
            }
            // A null from invoke() shows the no-text message, so missing OCR data is reported to
            // the user rather than thrown.
            val ocrData = getDocumentPageOcrDataUseCase.repository.getPageOcrData(page.id).invoke()
            if (ocrData == null) {
                effectChannel.send(Effect.ShowMessage(NoTextRecognizedMessage))
                return@launch
            }
            effectChannel.send(
                Effect.ShowTitledMessage(
                    page.property.title,
                    ocrData.ocrData.joinedText()
                )
            )
        }
    }

    /**
     * Lets code outside the class apply a reducer, since setState itself is protected.
     */
    internal fun updateState(reducer: DocumentEditState.() -> DocumentEditState) = setState(reducer)

    /**
     * Suspends until all pending reducers have run, so callers see the state after their queued
     * updates.
     */
    internal suspend fun currentState() = awaitState()

    /**
     * One-shot events sent through effectChannel instead of being kept in state.
     */
    sealed class Effect {
        class Error(val error: UiMessage) : Effect()
        class ShowMessage(val message: UiMessage) : Effect()
        class ShowTitledMessage(val title: String, val message: String?) : Effect()
        class ShowTitledNotice(val title: String, val message: String?) : Effect()
        class OpenWorkbench(val workbenchId: String) : Effect()
        class WorkbenchItemSelected(val workbenchId: String, val itemId: Long) : Effect()
        class OpenImageEditor(val workbenchId: String) : Effect()
    }

    companion object : MavericksViewModelFactory<DocumentEditViewModel, DocumentEditState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: DocumentEditState): DocumentEditViewModel {
            val activity = viewModelContext.activity
            // The cast throws if the fragment was opened with a different args type.
            val arguments = viewModelContext.args as DocumentEditFragment.Arguments
            // Each by inject() delegate resolves lazily from Koin when the constructor call below
            // reads it.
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

/*
 * Builds and loads the state for a document edit menu dialog. The companion factory takes the
 * document and page ids from the fragment's arguments, resolves two use cases from the activity's
 * Koin container and passes them to the constructor. On creation, the ViewModel fetches the
 * document and then the page, and stores both in its state.
 */
package com.dranovel.docscanner.ui.documentedit

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.ui.binding.DocumentEditMenuDialogState as DocumentEditMenuState
import app.document.usecase.GetDocumentUseCase
import usecase.GetDocumentPageUseCase

/**
 * ViewModel for DocumentEditMenuDialogFragment.
 */
class DocumentEditMenuDialogViewModel(
  initialState: DocumentEditMenuState,
  private val documentId: Long,
  private val pageId: Long,
  private val getDocumentUseCase: GetDocumentUseCase,
  private val getDocumentPageUseCase: GetDocumentPageUseCase
) : MavericksViewModel<DocumentEditMenuState>(initialState) {

  init {
    // Loads the document and the page, then puts both into the state.
    viewModelScope.launch {
      // The page lookup starts only after this call returns, and if either call throws, the state
      // is never updated.
      val document = getDocumentUseCase.repository.getDocument(documentId).invoke()
      val page = getDocumentPageUseCase.repository.getPage(pageId).invoke()
      // One update sets both fields, so the state never holds one without the other.
      setState { copy(document = document, page = page) }
    }
  }

  companion object : MavericksViewModelFactory<DocumentEditMenuDialogViewModel, DocumentEditMenuState> {

    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: DocumentEditMenuState
    ): DocumentEditMenuDialogViewModel {
      val activity = viewModelContext.activity
      val arguments = viewModelContext.args<DocumentEditMenuDialogFragment.Arguments>()
      // These are lazy Koin delegates, so they are resolved when the constructor call below reads
      // them.
      val getDocumentUseCase: GetDocumentUseCase by activity.inject()
      val getDocumentPageUseCase: GetDocumentPageUseCase by activity.inject()
      return DocumentEditMenuDialogViewModel(
        state,
        arguments.documentId,
        arguments.pageId,
        getDocumentUseCase,
        getDocumentPageUseCase
      )
    }
  }
}

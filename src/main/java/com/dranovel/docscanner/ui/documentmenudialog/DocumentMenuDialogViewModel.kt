/*
 * Loads what the document menu dialog shows, once, when the view model is created. One coroutine
 * fetches the document and publishes it, and only then fetches the page ids and publishes them, so
 * the header can show before the export rows. The factory takes the document id from the dialog's
 * arguments and the repository from the activity's Koin scope.
 */
package com.dranovel.docscanner.ui.documentmenudialog

import app.async2.ValueSupplier
import app.async2.toAsyncResult
import app.ui.state.DocumentMenuDialogState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DocumentMenuDialogViewModel(
  initialState: DocumentMenuDialogState,
  private val documentId: Long,
  private val documentRepository: DocumentRepository
) : MavericksViewModel<DocumentMenuDialogState>(initialState) {

  init {
    // Loads the document for the header, then its page ids for the export rows.
    viewModelScope.launch {
      // The document is stored before the page ids are requested, so a slow page id query does not
      // hold up the header.
      val document = documentRepository.getDocument(documentId).toAsyncResult()
      setState { copy(documentResult = document) }
      val pageIds = documentRepository.getPageIds(documentId)
      // The lambda calls pageIds when it runs and copies the result to a list; a null result stays
      // null.
      setState { copy(pageIdsResult = ValueSupplier { pageIds()?.toList() }) }
    }
  }

  companion object :
    MavericksViewModelFactory<DocumentMenuDialogViewModel, DocumentMenuDialogState> {

    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: DocumentMenuDialogState
    ): DocumentMenuDialogViewModel {
      val args = viewModelContext.args<DocumentMenuDialogFragment.Arguments>()
      // Injected lazily from the activity's Koin scope and first read when the view model is built
      // on the next line.
      val documentRepository: DocumentRepository by viewModelContext.activity.inject()
      return DocumentMenuDialogViewModel(state, args.documentId, documentRepository)
    }
  }
}

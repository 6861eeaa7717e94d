/*
 * Loads the share sheet's items once, when the view model is created, according to args.mode. The
 * sheet shows either the pages of one document or each listed document, and the selection defaults
 * to every loaded id. toggleSelectedItem flips one id through the ToggleSelectedItem reducer. The
 * factory sets isDocumentMode from the arguments, so the mode is known before anything loads, and
 * it injects DocumentRepository through Koin.
 */
package com.dranovel.docscanner.ui.sharedialog

import app.sharedialog.ShareDialogState
import app.sharedialog.ToggleSelectedItem
import app.sharedialog.UpdateItemsState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.DocumentRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The share sheet's items (the pages of one document, or the documents) and which are selected. */
class ShareDialogViewModel(
  initialState: ShareDialogState,
  private val args: ShareDialogFragment.Arguments,
  private val documentRepository: DocumentRepository,
) : MavericksViewModel<ShareDialogState>(initialState) {

  init {
    // Loads once; with no initial ids every item starts selected. Items that fail to load are left out.
    viewModelScope.launch {
      when (val mode = args.mode) {
        is ShareDialogFragment.Mode.Document -> {
          // A null page list becomes empty, which leaves the sheet with no pages and an empty
          // default selection.
          val pages = documentRepository.listPages(mode.documentId)().orEmpty()
          // Initial ids from the arguments are used as given, even ids that match none of the
          // loaded pages.
          setState { copy(pages = pages, selectedItemIds = args.initialSelectedItemIds ?: pages.map { it.id }.toSet()) }
        }
        is ShareDialogFragment.Mode.Documents -> {
          // Documents keep the order of mode.documentIds.
          val documents = mode.documentIds.mapNotNull { documentRepository.getDocument(it)() }
          setState(UpdateItemsState(documents, args.initialSelectedItemIds ?: documents.map { it.id }.toSet()))
        }
      }
    }
  }

  /**
   * The reducer decides how the toggle applies; this only forwards the id.
   */
  fun toggleSelectedItem(itemId: Long) = setState(ToggleSelectedItem(itemId))

  companion object : MavericksViewModelFactory<ShareDialogViewModel, ShareDialogState> {
    override fun initialState(viewModelContext: ViewModelContext) =
      ShareDialogState(isDocumentMode = viewModelContext.args<ShareDialogFragment.Arguments>().mode is ShareDialogFragment.Mode.Document)

    @JvmStatic
    override fun create(viewModelContext: ViewModelContext, state: ShareDialogState): ShareDialogViewModel {
      val documentRepository: DocumentRepository by viewModelContext.activity.inject()
      return ShareDialogViewModel(state, viewModelContext.args(), documentRepository)
    }
  }
}

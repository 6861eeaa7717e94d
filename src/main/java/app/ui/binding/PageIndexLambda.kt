/*
 * Chooses by kind. Kind 0 stores a page supplier in a DocumentEditState and, on the first load
 * only, picks the starting page from the view model's page id. Any other kind logs an item-menu
 * event and opens the document menu dialog for the captured document unless the list is in edit
 * mode.
 */
package app.ui.binding

import app.analytics.Events
import app.async2.ValueSupplier
import app.common.DialogExtensions
import app.documentsui.DocumentsState
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment
import com.dranovel.docscanner.ui.documents.DocumentsFragment

internal class PageIndexLambda(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
  override fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> {
      val state: DocumentEditState = (receiver as DocumentEditState);
      val pages: ValueSupplier<List<DocumentPage>, *> = (first as ValueSupplier<List<DocumentPage>, *>);
      // The supplier may give null while the pages are not loaded; the index is then left
      // unchanged.
      val pageList: List<DocumentPage>? = pages.invoke();
      var pageIndex: Int = state.currentPageIndex;
      // A negative index means no page has been chosen yet, so an index already set is kept on
      // later updates.
      if (pageList != null && pageIndex < 0) {
        // Start at the page the screen was opened with, or at the first page if it is gone.
        val viewModel: DocumentEditViewModel = (second as DocumentEditViewModel);
        val iterator: Iterator<DocumentPage> = pageList.iterator();
        var index: Int = 0;
        while (true) {
          if (iterator.hasNext()) {
            // Example: page ids 10, 20 and 30 with a view-model page id of 20 give index 1; an id
            // of 99 matches nothing and gives -1.
            if (iterator.next().id == viewModel.pageId) break;
          } else {
            index = (-1);
            break;
          }
          index = (index + 1);
        };
        // A missing start page falls back to the first page, index 0, even when the list is empty.
        pageIndex = if (index >= 0) index else 0;
      };
      // The supplier is stored even when it gave null, with the index still negative.
      state.copy(pagesAsync = pages, currentPageIndex = pageIndex)
    }
    else -> {
      val state: DocumentsState = (receiver as DocumentsState);
      // The event is sent in edit mode too; only the dialog depends on the mode.
      Events.DocumentsEvents.event("itemMore").send();
      if (!state.isEditMode) {
        val fragment: DocumentMenuDialogFragment = DocumentMenuDialogFragment.newInstance((first as Document).id);
        DialogExtensions.show(fragment, (second as DocumentsFragment).childFragmentManager);
      }
      Unit
    }
  }
}

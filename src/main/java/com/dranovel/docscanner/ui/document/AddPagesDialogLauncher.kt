package com.dranovel.docscanner.ui.document

import app.features.showDomainErrorFromFragment
import app.util4.PageLimitReachedError
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment

fun DocumentFragment.showAddPagesDialog(viewModel: DocumentViewModel) {
  // The page count of the loaded document, 0 before it has loaded.
  val maxPagePerDoc = withState(viewModel) { state -> state.pages?.size ?: 0 }
  // The check is inclusive, so a value of exactly 200 already shows the error and skips the
  // dialog.
  if (maxPagePerDoc >= 200) {
    showDomainErrorFromFragment(PageLimitReachedError)
  } else {
    // Argument is a resource id
    AddPagesDialogFragment.newInstance(2131951878).show(childFragmentManager, null)
  }
}

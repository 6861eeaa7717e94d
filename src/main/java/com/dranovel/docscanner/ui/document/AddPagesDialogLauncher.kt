package com.dranovel.docscanner.ui.document

import features.showDomainErrorFromFragment
import app.ui.handlers.StateSelector
import com.dranovel.docscanner.ui.addpagesdialog.AddPagesDialogFragment
import dialogs.show
import domain.TooManyPagesError
import state.withState

fun DocumentFragment.showAddPagesDialog(viewModel: DocumentViewModel) {
  // The selected value must be a Number, or the cast throws.
  val maxPagePerDoc = (withState(viewModel, StateSelector(0)) as Number).toInt()
  // The check is inclusive, so a value of exactly 200 already shows the error and skips the
  // dialog.
  if (maxPagePerDoc >= 200) {
    showDomainErrorFromFragment(this, TooManyPagesError)
  } else {
    // Argument is a resource id
    AddPagesDialogFragment.newInstance(2131951878).show(childFragmentManager)
  }
}

package com.dranovel.docscanner.ui.reviewrequestdialog

import android.os.Bundle
import android.view.View
import app.ui.handlers.ButtonClickListener
import app.ui.handlers.FragmentClickListener
import app.ui.handlers.MenuClickListener
import com.dranovel.docscanner.databinding.FragmentReviewStep1DialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment

class ReviewStep1DialogFragment : BaseAppDialogFragment<
  FragmentReviewStep1DialogBinding,
  >(FragmentReviewStep1DialogBinding::inflate, false) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back press and outside taps don't dismiss this dialog.
    isCancelable = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Close and buttonTwo pass the same code 5 through different listener types.
    binding
      .closeButton
      .setOnClickListener(ButtonClickListener(this, 5))

    binding
      .buttonTwo
      .setOnClickListener(FragmentClickListener(this, 5))

    binding
      .buttonOne
      .setOnClickListener(MenuClickListener(this, 3))
  }
}

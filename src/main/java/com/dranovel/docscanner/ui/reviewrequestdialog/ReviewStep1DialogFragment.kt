/*
 * Shows the first review step as a dialog that back press and outside touches cannot close, and
 * handles its three buttons. Every button sends a review click event and then dismisses the
 * dialog. The dislike button also shows a short toast. The like button opens the second review
 * step first.
 */
package com.dranovel.docscanner.ui.reviewrequestdialog

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.analytics.Events
import app.dialog.showAllowingStateLoss
import com.dranovel.docscanner.databinding.FragmentReviewStep1DialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment

class ReviewStep1DialogFragment : BaseAppDialogFragment<
  FragmentReviewStep1DialogBinding,
  >(FragmentReviewStep1DialogBinding::inflate, false) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isCancelable = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = binding!!
    // Close, don't like and like are the review cases of the multi-case click listeners
    // (app.ui.handlers.ButtonClickListener 5, MenuClickListener 5, FragmentClickListener 3); this
    // screen does them here.
    binding
      .closeButton
      .setOnClickListener {
        Events.ReviewRequestEvents.click("close").send()
        dismissAllowingStateLoss()
      }

    binding
      .buttonTwo
      .setOnClickListener {
        Events.ReviewRequestEvents.click("dontLike").send()
        Toast.makeText(requireContext(), 2131952319, Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
      }

    binding
      .buttonOne
      .setOnClickListener {
        Events.ReviewRequestEvents.click("like").send()
        // The second step is added to the parent's fragment manager, not this dialog's own, so
        // dismissing this dialog right after does not remove it.
        ReviewStep2DialogFragment().showAllowingStateLoss(parentFragmentManager)
        dismissAllowingStateLoss()
      }
  }
}

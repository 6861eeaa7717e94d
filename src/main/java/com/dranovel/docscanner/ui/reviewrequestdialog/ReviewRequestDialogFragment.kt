package com.dranovel.docscanner.ui.reviewrequestdialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.analytics.Events
import app.settings2.SettingsStore
import android.widget.Toast
import app.util.StoreLauncher
import units.dp2px
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dranovel.docscanner.databinding.FragmentReviewRequestDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import org.koin.android.ext.android.get

/**
 * Non-cancelable dialog with rate, cancel and feedback actions. It logs a view event each time its
 * view is created.
 */
class ReviewRequestDialogFragment : BaseAppDialogFragment<
  FragmentReviewRequestDialogBinding,
  >(FragmentReviewRequestDialogBinding::inflate, false) {
  val settingsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<SettingsStore>()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back press and outside taps don't dismiss the dialog.
    isCancelable = false
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The 15 dp inset is truncated to whole pixels and applied on all four sides.
    val margin = dp2px(15.0f)
      .toInt()
    return MaterialAlertDialogBuilder(requireContext())
      .setBackgroundInsetTop(margin)
      .setBackgroundInsetBottom(margin)
      .setBackgroundInsetStart(margin)
      .setBackgroundInsetEnd(margin)
      .create()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = binding!!
    // Log the screen view event
    // With no logger set, the event is silently skipped.
    Events.ReviewRequestEvents.event("view").send()

    // Rate, don't like and later are the review cases of the multi-case click listeners
    // (app.ui.binding.FragmentClickListener 2, app.ui.epoxy.MenuClickListener 2,
    // app.ui.binding.MenuClickListener2 3); this screen does them here.
    binding
      .actionRate
      .setOnClickListener {
        Events.ReviewRequestEvents.click("rate").send()
        // The store page opens before the dialog is dismissed, with the activity fetched first.
        StoreLauncher.openStorePage(requireActivity())
        dismissAllowingStateLoss()
        settingsStore.reviewRequestDismissed = true
      }

    binding
      .actionCancel
      .setOnClickListener {
        Events.ReviewRequestEvents.click("dontLike").send()
        // The context is taken before the dialog is dismissed.
        Toast.makeText(requireContext(), 2131952319, Toast.LENGTH_SHORT).show()
        dismissAllowingStateLoss()
        settingsStore.reviewRequestDismissed = true
      }

    binding
      .actionFeedback
      .setOnClickListener {
        Events.ReviewRequestEvents.click("later").send()
        dismissAllowingStateLoss()
      }
  }
}

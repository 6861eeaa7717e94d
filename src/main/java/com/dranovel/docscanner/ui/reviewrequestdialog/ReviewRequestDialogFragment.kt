package com.dranovel.docscanner.ui.reviewrequestdialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.analytics.Events
import app.settings2.SettingsStore
import app.ui.binding.DialogClickListener
import app.ui.binding.FragmentClickListener
import app.ui.epoxy.MenuClickListener
import app.util.dpToPixels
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
    val margin = dpToPixels(15.0f, 1)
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

    // Log the screen view event
    val eventName = Events.ReviewRequestEvents.eventPrefix + "_view"
    // With no tracker set, the event is silently skipped.
    Events.tracker?.logEvent(eventName, null)

    binding
      .actionRate
      .setOnClickListener(DialogClickListener(this, 2))

    // Cancel passes the same code 2 as rate, but through a different listener type.
    binding
      .actionCancel
      .setOnClickListener(MenuClickListener(this, 2))

    binding
      .actionFeedback
      .setOnClickListener(FragmentClickListener(this, 3))
  }
}

/*
 * Shows a restore confirmation dialog that the user cannot cancel. The positive button asks the
 * view model to restore, and the negative button dismisses. A Finish effect from the view model's
 * event flow pops the dialog off the navigation back stack. invalidate never reads the state, so
 * every update renders the same layout.
 */
package com.dranovel.docscanner.ui.backup

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentRestoreDataDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import app.ui.launchInRepeatOnLifecycle
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize

class RestoreDataDialogFragment :
  BaseAppDialogFragment<FragmentRestoreDataDialogBinding>(
    FragmentRestoreDataDialogBinding::inflate,
    false,
  ),
  MavericksView {
  private val viewModel: RestoreDataDialogViewModel by fragmentViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only the negative button or a Finish effect can close the dialog.
    isCancelable = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    invalidate()

    binding!!.positiveButton.setOnClickListener { viewModel.restore() }
    binding!!.actionButton.setOnClickListener { viewModel.cancel() }
    binding!!.negativeButton.setOnClickListener { dismiss() }

    // Effects are collected only while the view lifecycle is at least STARTED.
    launchInRepeatOnLifecycle(
      viewModel.eventFlow.onEach { event ->
        when (event) {
          RestoreDataDialogViewModel.Effect.Finish -> {
            // The dialog is removed through Navigation rather than by calling dismiss.
            findNavController().popBackStack()
          }
        }
      },
      viewLifecycleOwner,
      Lifecycle.State.STARTED,
    )
  }

  override fun invalidate() = withState(viewModel) {
    binding!!.positiveButton.isVisible = true
    binding!!.actionButton.isVisible = false
    binding!!.negativeButton.setText(R.string.actionCancel)
  }

  /**
   * Parcelize generates the Parcelable code, so the backup file URI can travel in a Bundle.
   */
  @Parcelize
  data class Arguments(val backupFileUri: Uri) : Parcelable

  companion object
}

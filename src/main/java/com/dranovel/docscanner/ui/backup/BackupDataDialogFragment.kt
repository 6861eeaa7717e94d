/*
 * Shows a backup dialog that the user cannot cancel, driven by a Mavericks view model. Button taps
 * are forwarded to the view model, and invalidate renders its state. One-shot effects from its
 * events channel close the dialog. invalidate runs once in onViewCreated, so the buttons show the
 * current state before any later update arrives.
 */
package com.dranovel.docscanner.ui.backup

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentBackupDataDialogBinding
import com.dranovel.docscanner.ui.shared.BaseAppDialogFragment
import app.ui.launchInRepeatOnLifecycle
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

class BackupDataDialogFragment :
  BaseAppDialogFragment<FragmentBackupDataDialogBinding>(
    FragmentBackupDataDialogBinding::inflate,
    false,
  ),
  MavericksView {
  val viewModel: BackupDataDialogViewModel by fragmentViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Back presses and outside taps cannot close the dialog. It leaves only through the close
    // button or a view model effect.
    isCancelable = false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    invalidate()

    binding!!.closeButton.setOnClickListener { dismiss() }
    binding!!.cancelButton.setOnClickListener { viewModel.cancel() }
    binding!!.selectFolderButton.setOnClickListener { viewModel.setBackupFolderPicked() }

    // receiveAsFlow delivers each effect to a single collector. Collection runs only while the
    // view lifecycle is at least STARTED.
    launchInRepeatOnLifecycle(
      viewModel.events.receiveAsFlow().onEach { event ->
        when (event) {
          is BackupDataDialogViewModel.Effect.Finish -> {
            // Allowing state loss keeps the dismissal from throwing if the fragment state was
            // already saved.
            dismissAllowingStateLoss()
          }
          is BackupDataDialogViewModel.Effect.Dismiss -> {
            // Dismiss differs from Finish only in showing a short toast first.
            Toast.makeText(
              requireContext(),
              R.string.backupDataDialog_toast,
              Toast.LENGTH_SHORT,
            ).show()
            dismissAllowingStateLoss()
          }
        }
      },
      viewLifecycleOwner,
      Lifecycle.State.STARTED,
    )
  }

  override fun invalidate() = withState(viewModel) { state ->
    binding!!.selectFolderButton.let {
      // The folder button stays disabled until the state returns to Idle.
      when (state.promptState) {
        is BackupDataDialogState.PromptState.InProgress -> {
          it.isEnabled = false
          it.text = getString(R.string.backupDataDialog_inProgress)
        }
        BackupDataDialogState.PromptState.Idle -> {
          it.isEnabled = true
          it.text = getString(R.string.backupDataDialog_select)
        }
      }
    }
    // Cancel stays enabled, so a running backup can be cancelled while the folder button is disabled.
    binding!!.cancelButton.isEnabled = true
  }

  companion object
}

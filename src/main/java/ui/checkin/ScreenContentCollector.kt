/*
 * Collects the check-in view model's events for as long as the calling coroutine runs, turning
 * each one into UI on the fragment. A broken streak shows a dialog built from the streak-broken
 * layout that its OK button closes; an error is passed to showDomainErrorFromFragment.
 */
package ui.checkin

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.features.showDomainErrorFromFragment
import com.dranovel.docscanner.databinding.LayoutCheckinStreakBrokenBinding
import com.dranovel.docscanner.ui.checkin.CheckInFragment

class ScreenContentCollector(
    private val viewModel: CheckInViewModel,
    private val fragment: CheckInFragment
) {

    suspend fun collect() {
        viewModel.events.collect { event ->
            when (event) {
                is CheckInViewModel.Event.OnStreakBroken -> {
                    // With no context, the fragment is not attached, so this event is skipped and
                    // collection continues with the next one.
                    val context = fragment.context ?: return@collect
                    val contentView = LayoutCheckinStreakBrokenBinding
                        .inflate(fragment.layoutInflater, null, false)
                    val dialog = MaterialAlertDialogBuilder(context)
                        .setView(contentView.root)
                        .create()
                    contentView.okButton.setOnClickListener {
                        dialog.dismiss()
                    }
                    // The window behind the dialog is only lightly dimmed.
                    dialog.window?.setDimAmount(0.1f)
                    dialog.show()
                }
                is CheckInViewModel.Event.ShowError ->
                    fragment.showDomainErrorFromFragment(event.error)
            }
        }
    }
}

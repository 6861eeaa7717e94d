/*
 * Handles effects from the view model: errors go to the shared domain-error display, and success
 * opens an alert dialog.
 */
package redeemcode

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment
import app.features.showDomainErrorFromFragment

internal class RedeemEventCollector(private val fragment: RedeemCodeFragment) {
    suspend operator fun invoke(event: RedeemCodeViewModel.RedeemCodeEffect) {
        when (event) {
            is RedeemCodeViewModel.RedeemCodeEffect.ShowError -> {
                fragment.showDomainErrorFromFragment(event.error)
            }

            RedeemCodeViewModel.RedeemCodeEffect.Success -> {
                // Takes the fragment's context through requireContext, which throws if the
                // fragment is detached.
                val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.redeemCodePage_successDialog_title)
                builder.setMessage(R.string.redeemCodePage_successDialog_description)
                // The OK button gets a DialogPositiveListener built with this fragment.
                builder.setPositiveButton(R.string.generic_okButtonLabel, DialogPositiveListener(fragment))
                builder.create().show()
            }
        }
    }
}

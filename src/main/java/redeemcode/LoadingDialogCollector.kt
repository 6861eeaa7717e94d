/*
 * Shows or hides the fragment's loading dialog by passing the show flag and the redeem-processing
 * title to showInChildFragment.
 */
package redeemcode

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment

internal class LoadingDialogCollector(private val fragment: RedeemCodeFragment) {
    suspend operator fun invoke(show: Boolean) {
        fragment.showInChildFragment(show, R.string.redeemCodePage_processingDialog_title)
    }
}

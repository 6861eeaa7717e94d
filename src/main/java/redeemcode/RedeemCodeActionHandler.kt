/*
 * Renders state by enabling the redeem button only while the code field is not empty.
 */
package redeemcode

import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment

internal class RedeemCodeActionHandler(
    private val fragment: RedeemCodeFragment,
) : (RedeemCodeState) -> Unit {
    override fun invoke(state: RedeemCodeState) {
        // Needs the fragment's binding to be set, since !! throws otherwise.
        with(fragment.binding!!) {
            button.isEnabled = state.isCodeNotEmpty
        }
    }
}

package redeemcode

import android.content.DialogInterface
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment

/**
 * OK of the success dialog: closes the redeem code screen. Focus leaves the code field first, so
 * the screen's back handling does not take the press for clearing it.
 */
internal class DialogPositiveListener(private val fragment: RedeemCodeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.binding?.container?.requestFocus()
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

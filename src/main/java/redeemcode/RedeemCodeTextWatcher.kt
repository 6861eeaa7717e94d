/*
 * Watches the code field and, after each edit, tells the view model whether the field holds any
 * text.
 */
package redeemcode

import android.text.Editable
import android.text.TextWatcher
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment

internal class RedeemCodeTextWatcher(
    private val fragment: RedeemCodeFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Evaluated now, since the state reducer runs later
        val isCodeNotEmpty = !s.isNullOrEmpty()
        fragment.viewModel.setCodeNotEmpty(isCodeNotEmpty)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

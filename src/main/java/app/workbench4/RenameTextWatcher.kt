/*
 * Copies each edit of the rename field, trimmed, into the dialog view model's inputText.
 */
package app.workbench4

import android.text.Editable
import android.text.TextWatcher
import com.dranovel.docscanner.ui.workbench.WorkbenchRenameDialogFragment

class RenameTextWatcher(
   private val fragment: WorkbenchRenameDialogFragment,
) : TextWatcher {

   override fun afterTextChanged(s: Editable?) {
   }

   override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
   }

   override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // Leading and trailing whitespace is dropped, so "  a " is stored as "a", and null text
      // becomes an empty string.
      val text = s?.trim()?.toString() ?: ""
      fragment.viewModel.updateState { copy(inputText = text) }
   }
}

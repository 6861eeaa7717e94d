/*
 * Pushes every edit of the rename field into the view model as trimmed text; only onTextChanged
 * acts.
 */
package app.folderrename

import android.text.Editable
import android.text.TextWatcher

import com.dranovel.docscanner.ui.folderrenamedialog.FolderRenameDialogFragment

class RenameTextWatcher(private val fragment: FolderRenameDialogFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Do nothing
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Trimming stores "  a " as "a", and a null sequence becomes an empty string, which keeps
        // confirm disabled.
        val trimmedInput = s?.trim()?.toString() ?: ""
        fragment.viewModel.setInputText(trimmedInput)
    }
}

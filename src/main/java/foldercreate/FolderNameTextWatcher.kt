package foldercreate

import android.text.Editable
import android.text.TextWatcher
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment

/**
 * Hands the typed folder name, trimmed, to the create-folder dialog's view model.
 */
class FolderNameTextWatcher(private val fragment: FolderCreateDialogFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.setFolderName(s?.trim()?.toString() ?: "")
    }
}

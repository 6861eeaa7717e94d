package workbenchui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dranovel.docscanner.ui.workbench.WorkbenchRenameDialogFragment

/**
 * The keyboard's Done action in the workbench rename dialog submits the name.
 */
class RenameEditorActionListener(
    private val fragment: WorkbenchRenameDialogFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Other editor actions keep their default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.submitRename()
        return true
    }
}

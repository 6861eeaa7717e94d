/*
 * Editor action listener for the folder create dialog: the keyboard's done action triggers folder
 * creation, and any other action is left to default handling.
 */
package app.foldercreate;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment;

public final class DoneActionListener implements TextView.OnEditorActionListener {
    public final FolderCreateDialogFragment fragment;

    public DoneActionListener(FolderCreateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        FolderCreateDialogFragment.Companion companion = FolderCreateDialogFragment.Companion;
        FolderCreateDialogFragment folderCreateDialogFragment = this.fragment;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i != 6) {
            // Returning false tells the framework the action was not handled here.
            return false;
        }
        folderCreateDialogFragment.createFolder();
        // Returning true marks the done action as consumed, so it is not handled again.
        return true;
    }
}

/*
 * Dialog button listener whose onClick has no effect beyond reading the menu dialog fragment's
 * companion field.
 */
package app.ui.state;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.Companion;
    }
}

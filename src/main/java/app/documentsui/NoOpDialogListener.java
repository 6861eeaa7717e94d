/*
 * Dialog click listener that ignores both the dialog and the button index, so a click starts no
 * app action.
 */
package app.documentsui;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.documents.DocumentsFragment;


public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

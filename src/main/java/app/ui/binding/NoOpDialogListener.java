/*
 * Dialog button listener whose onClick only reads the companion of DocumentEditMenuDialogFragment
 * and has no other effect.
 */
package app.ui.binding;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DocumentEditMenuDialogFragment.Companion companion = DocumentEditMenuDialogFragment.Companion;
    }
}

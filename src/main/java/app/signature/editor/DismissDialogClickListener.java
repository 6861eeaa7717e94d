/*
 * Dialog click listener that dismisses the dialog it was clicked in, whichever button was pressed;
 * it has no fields or constructor arguments.
 */
package app.signature.editor;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;

import kotlin.reflect.KProperty;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

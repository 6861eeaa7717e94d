/*
 * Dialog click listener whose onClick has an empty body, so a click routed here changes no state
 * and calls nothing.
 */
package app.signature.editor;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;

import kotlin.reflect.KProperty;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

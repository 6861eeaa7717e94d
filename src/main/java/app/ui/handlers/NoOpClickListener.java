/*
 * Dialog click handler with an empty body, so pressing its button runs no code of its own beyond
 * what the dialog itself does.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.document.DocumentFragment;

import kotlin.reflect.KProperty;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

/*
 * Dialog button handler that ignores which button was pressed. Kind 0 runs a stored zero-argument
 * function, and any other kind opens the system app-details settings screen for the target
 * context's own package.
 */
package app.main.navigation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function0;


public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ((Function0) target).invoke();
                return;
            }
            default: {
                // open this app's page in the system settings
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = (Context) target;
                // The package URI built from the context's package name selects whose details
                // screen opens.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            }
        }
    }
}

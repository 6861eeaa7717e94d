/*
 * Click handler that first runs an optional action stored on a NativeAdResult. Then, if the shared
 * state still references a snackbar, it calls b(3) on it and drops the reference.
 */
package app.ui.snackbar;

import nativeads.NativeAdResult;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.Reference;

import kotlin.jvm.functions.Function0;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final NativeAdResult actionHolder;
    public final FolderRenameViewModel dismissState;

    public SnackbarDismissListener(NativeAdResult actionHolder, FolderRenameViewModel dismissState) {
        this.actionHolder = actionHolder;
        this.dismissState = dismissState;
    }

    @Override
    public final void onClick(View view) {
        Function0 action = (Function0) this.actionHolder.action;
        // A null action is skipped, and the snackbar step still runs.
        if (action != null) {
            action.invoke();
        }
        FolderRenameViewModel dismissState = this.dismissState;
        Reference<Snackbar> snackbarRef = dismissState.snackbarRef;
        if (snackbarRef != null) {
            BaseTransientBottomBar snackbar = (Snackbar) snackbarRef.get();
            // get returns null once the referent is cleared. In that case the call is skipped, but
            // the reference is still dropped below.
            if (snackbar != null) {
                snackbar.b(3);
            }
            // Clearing the field makes a repeated click skip the snackbar step. If the action
            // above throws, this line is never reached.
            dismissState.snackbarRef = null;
        }
    }
}

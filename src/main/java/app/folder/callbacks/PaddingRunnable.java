/*
 * Deferred action on a target chosen by mode. Mode 0 sets a View's bottom padding to value and
 * keeps its other three paddings. Any other mode passes value to b() on an h1.g_2.e_2 target.
 */
package app.folder.callbacks;

import android.view.View;

public final class PaddingRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * The arguments come in the order value, mode, target, which differs from the field order.
     */
    public PaddingRunnable(int value, int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                View view = (View) this.target;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), this.value);
                return;
            default:
                ((h1.g_2.e_2) this.target).b(this.value);
                return;
        }
    }
}

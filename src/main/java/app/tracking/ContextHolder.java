/*
 * Process-wide singleton holding a mutable Context slot that other code sets and reads.
 */
package app.tracking;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextHolder {

    @SuppressLint("StaticFieldLeak")
    public static final ContextHolder INSTANCE = new ContextHolder();

    public Context context;
}

/*
 * Keeps one shared Context in a singleton; appContext stays null until some caller assigns it.
 */
package app.foreground;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context appContext;
}

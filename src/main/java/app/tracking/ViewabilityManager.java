/*
 * Lazily created singleton that starts or stops the view walker as the app moves between
 * foreground and background.
 */
package app.tracking;

import android.os.Handler;

import app.util2.CoroutineUtilsKt;
import app.util2.SessionConfig;
import app.util2.ViewabilityOptions;

import walker.ViewWalker;

public final class ViewabilityManager implements AppLifecycleTracker.ForegroundListener {
    public static ViewabilityManager instance;

    public float rate = 0.0f;
    public final CoroutineUtilsKt ticker;
    public SessionConfig sessionConfig;
    public TrackedViews trackedViews;

    public ViewabilityManager(ViewabilityOptions options, CoroutineUtilsKt ticker) {
        this.ticker = ticker;
    }

    /**
     * Creates the instance on first call with a fresh ticker and default options, then returns the
     * same object on every later call.
     */
    public static ViewabilityManager instance() {
        if (instance == null) {
            CoroutineUtilsKt ticker = new CoroutineUtilsKt();
            ViewabilityOptions options = new ViewabilityOptions();
            instance = new ViewabilityManager(options, ticker);
        }
        return instance;
    }

    @Override // app.tracking.AppLifecycleTracker.ForegroundListener
    public final void onForegroundChanged(boolean wentForeground) {
        if (wentForeground) {
            // Going to the foreground starts the walker; going to the background stops it below.
            ViewWalker.start();
        } else {
            Handler handler = ViewWalker.handler;
            if (handler != null) {
                // Removing the pending tick and clearing the handler stops the walker's repeating
                // work; with a null handler nothing is done.
                handler.removeCallbacks(ViewWalker.tickRunnable);
                ViewWalker.handler = null;
            }
        }
    }
}

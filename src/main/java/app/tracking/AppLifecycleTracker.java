/*
 * Tracks whether the app as a whole is in the foreground, using only activity start and stop
 * callbacks. A start marks the app foreground; a stop re-checks the process importance and the
 * focus hook, so moving between the app's own activities does not flip the state. When enabled,
 * each change goes first to the overridable onForegroundChanged and then to the optional listener.
 */
package app.tracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The foreground flag is updated even while this is false; only notifications are suppressed,
     * and enabling later does not replay the current state.
     */
    public boolean enabled = false;
    public boolean inForeground = false;
    public ForegroundListener listener;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Only the first start after a background period notifies; starts while already in the
        // foreground do nothing.
        if (inForeground) {
            return;
        }
        inForeground = true;
        if (this.enabled) {
            onForegroundChanged(inForeground);
            if (this.listener != null) {
                this.listener.onForegroundChanged(inForeground);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills the info for the calling process, giving its current importance.
        ActivityManager.getMyMemoryState(runningAppProcessInfo);
        // 100 is the foreground importance level
        boolean nowForeground = runningAppProcessInfo.importance == 100 || isViewFocused();
        // Notifies only on an actual change, so a stop that leaves the app in the foreground stays
        // silent.
        if (inForeground != nowForeground) {
            inForeground = nowForeground;
            if (this.enabled) {
                onForegroundChanged(inForeground);
                if (this.listener != null) {
                    this.listener.onForegroundChanged(inForeground);
                }
            }
        }
    }

    /**
     * Hook for subclasses; returning true keeps the app counted as foreground after a stop even
     * when the process importance says otherwise.
     */
    public boolean isViewFocused() {
        return false;
    }

    /**
     * Hook called before the listener on each notified change; the default does nothing.
     */
    public void onForegroundChanged(boolean inForeground) {
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean inForeground);
    }
}

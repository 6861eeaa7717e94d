/*
 * Derives an app-wide foreground flag from activity start and stop callbacks and reports each
 * change to a subclass hook, then to an optional listener. A start marks the app foreground at
 * once. A stop re-checks the process importance and the hasFocusedView hook before the flag can
 * drop. The flag updates even while enabled is false, but notices go out only when enabled is
 * true, so turning enabled on later reports nothing until the next change.
 */
package app.foreground;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    public boolean enabled;
    public boolean foreground;
    public ForegroundListener listener;

    /**
     * Base answer is false; AdSessionStateTracker overrides it so that a focused session view
     * keeps the app foreground.
     */
    public boolean hasFocusedView() {
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!this.foreground) {
            this.foreground = true;
            if (this.enabled) {
                this.onForegroundStateChanged(true);
                ForegroundListener listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(true);
                }
            }
        }
    }

    /**
     * Empty hook, called before the listener on every reported change.
     */
    public void onForegroundStateChanged(boolean newState) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info for the current process; only its importance is read below.
        ActivityManager.getMyMemoryState(info);

        // importance 100 = foreground, otherwise background
        boolean isForeground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || this.hasFocusedView();

        // Example: foreground is true, importance is not foreground and no view has focus, so the
        // flag becomes false and the hook and listener both receive false.
        if (this.foreground != isForeground) {
            this.foreground = isForeground;
            if (this.enabled) {
                this.onForegroundStateChanged(isForeground);
                ForegroundListener listener = this.listener;
                if (listener != null) {
                    listener.onForegroundChanged(isForeground);
                }
            }
        }
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean foreground);
    }
}

/*
 * Relays app foreground changes to registered ad sessions, and lets focused session views keep the
 * app counted as foreground.
 */
package app.foreground;

import android.annotation.SuppressLint;
import android.view.View;

public final class AdSessionStateTracker extends ForegroundMonitor {
    @SuppressLint("StaticFieldLeak")
    public static final AdSessionStateTracker INSTANCE = new AdSessionStateTracker();

    @Override
    public void onForegroundStateChanged(boolean isForeground) {
        for (O6.k_2 adSession : AdSessionRegistry.INSTANCE.sessions) {
            S6.a_2 adSessionEx = adSession.e;
            // Sessions whose e.b.get() returns null get no script; the others receive the state
            // string together with e.a as a second argument.
            if (adSessionEx.b.get() != null) {
                String state = isForeground ? "foregrounded" : "backgrounded";
                OmidBridge.INSTANCE.callOmidMethod(adSessionEx.f(), "setState", state, adSessionEx.a);
            }
        }
    }

    @Override
    public boolean hasFocusedView() {
        for (O6.k_2 adSession : AdSessionRegistry.INSTANCE.windowSessions) {
            View view = adSession.d.get();
            // One focused view among windowSessions is enough, and
            // ForegroundMonitor.onActivityStopped ORs this answer into its foreground test.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}

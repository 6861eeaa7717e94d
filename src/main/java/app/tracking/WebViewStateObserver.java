/*
 * Singleton lifecycle tracker that ties the app-wide foreground state to ad sessions. Each
 * notified change is sent as a setState call, with the session id, to every foreground session
 * whose WebView is still alive. A window-focused view in any focus session keeps the app counted
 * as foreground after an activity stops.
 */
package app.tracking;

import adsession.TrackedSession;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.Collections;
import java.util.Iterator;

import publisher.SessionPublisher;

public final class WebViewStateObserver extends AppLifecycleTracker {

    @SuppressLint("StaticFieldLeak")
    public static final WebViewStateObserver INSTANCE = new WebViewStateObserver();

    @Override // app.tracking.AppLifecycleTracker
    public final void onForegroundChanged(boolean inForeground) {
        Iterator it = Collections.unmodifiableCollection(TrackedViews.INSTANCE.foregroundViews).iterator();
        while (it.hasNext()) {
            TrackedSession session = (TrackedSession) it.next();
            SessionPublisher publisher = session.publisher;
            if (publisher.webViewRef.get() != null) {
                // E.g. going to the foreground sends setState("foregrounded", sessionId) through
                // the bridge's guarded script.
                OmidBridge.INSTANCE.callMethod(publisher.getWebView(), "setState", inForeground ? "foregrounded" : "backgrounded", publisher.sessionId);
            }
        }
    }

    @Override // app.tracking.AppLifecycleTracker
    public final boolean isViewFocused() {
        Iterator it = Collections.unmodifiableCollection(TrackedViews.INSTANCE.focusViews).iterator();
        while (it.hasNext()) {
            TrackedSession session = (TrackedSession) it.next();
            View view = session.viewRef.get();
            // Returns at the first view that still has window focus; collected views are skipped.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Singleton that remembers the screen and keyguard lock flags and tells the script in each live
 * foreground session's WebView when the device switches between locked and unlocked. The device
 * counts as locked when either flag is set.
 */
package app.tracking;

import adsession.TrackedSession;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

import publisher.SessionPublisher;

public final class LockStateTracker {

    @SuppressLint("StaticFieldLeak")
    public static final LockStateTracker INSTANCE = new LockStateTracker();
    public boolean screenLocked;
    public boolean keyguardLocked;
    public WeakReference<Context> contextRef;

    public LockStateTracker() {
        keyguardLocked = false;
        screenLocked = false;
    }

    public final void updateLockState(boolean isScreenLocked, boolean isKeyguardLocked) {
        boolean locked = isScreenLocked || isKeyguardLocked;
        // Compares the combined state, not each flag: going from screen-locked to keyguard-locked
        // keeps locked true and returns early without storing the new flags.
        if (locked == (screenLocked || keyguardLocked)) {
            return;
        }
        screenLocked = isScreenLocked;
        keyguardLocked = isKeyguardLocked;
        Iterator it = Collections.unmodifiableCollection(TrackedViews.INSTANCE.foregroundViews).iterator();
        while (it.hasNext()) {
            TrackedSession session = (TrackedSession) it.next();
            SessionPublisher publisher = session.publisher;
            // Sessions whose WebView has already been collected are skipped.
            if (publisher.webViewRef.get() != null) {
                String state = locked ? "locked" : "unlocked";
                OmidBridge.INSTANCE.callMethod(publisher.getWebView(), "setDeviceLockState", state);
            }
        }
    }
}

/*
 * Tracks whether the device or the screen is locked, and pushes one combined lock state to each
 * live ad session through OmidBridge when that state flips.
 */
package app.foreground;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class DeviceLockTracker {

    @SuppressLint("StaticFieldLeak")
    public static final DeviceLockTracker INSTANCE;
    public WeakReference<Context> contextRef;
    public boolean deviceLocked;
    public boolean screenLocked;

    static {
        // Both flags start false, so the first call that sets either flag counts as a change to
        // locked.
        DeviceLockTracker lockTracker = new DeviceLockTracker();
        lockTracker.deviceLocked = false;
        lockTracker.screenLocked = false;
        INSTANCE = lockTracker;
    }

    /**
     * Either flag counts as locked. Sessions are told only when the combined value differs from
     * the stored fields, which then take the new values.
     */
    public final void updateLockState(boolean deviceLocked, boolean screenLocked) {
        boolean currentlyLocked = screenLocked || deviceLocked;
        boolean previouslyLocked = this.screenLocked || this.deviceLocked;

        // Example: stored (false,false) and a call with (true,false) compare true against false,
        // so sessions hear locked; a later (false,true) still reads as locked and returns here
        // without storing the new pair.
        if (currentlyLocked == previouslyLocked) return;
        this.screenLocked = screenLocked;
        this.deviceLocked = deviceLocked;

        for (O6.k_2 adSession : AdSessionRegistry.INSTANCE.sessions) {
            S6.a_2 adSessionState = adSession.e;
            String state = currentlyLocked ? "locked" : "unlocked";
            // Sessions whose e.b.get() returns null are skipped.
            if (adSessionState.b.get() != null) {
                OmidBridge.INSTANCE.callOmidMethod(adSessionState.f(), "setDeviceLockState", state);
            }
        }
    }
}

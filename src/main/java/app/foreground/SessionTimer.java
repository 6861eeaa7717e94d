/*
 * Records when the app goes from background to foreground. When notifyDateUpdates is set, it hands
 * a copy of that time to every window session.
 */
package app.foreground;

import java.util.Date;

public final class SessionTimer implements ForegroundMonitor.ForegroundListener {
    public static final SessionTimer INSTANCE;
    public Na.g_2 clock;
    public Date lastForegroundDate;
    public boolean notifyDateUpdates;
    public ForegroundMonitor lifecycleMonitor;
    public boolean foreground;

    static {
        // Only clock and lifecycleMonitor are set here, so notifyDateUpdates and foreground start
        // false.
        ForegroundMonitor monitor = new ForegroundMonitor();
        SessionTimer sessionTimer = new SessionTimer();
        sessionTimer.clock = new Na.g_2();
        sessionTimer.lifecycleMonitor = monitor;
        INSTANCE = sessionTimer;
    }

    @Override
    public final void onForegroundChanged(boolean isForeground) {
        Date date;
        // Only a false-to-true transition is handled, and the new time replaces the stored one
        // only when it is later, so an earlier clock reading leaves lastForegroundDate unchanged.
        if (!this.foreground && isForeground) {
            this.clock.getClass();
            date = new Date();
            Date date2 = this.lastForegroundDate;
            if (date2 == null || date.after(date2)) {
                this.lastForegroundDate = date;
                if (notifyDateUpdates) {
                    for (O6.k_2 session : AdSessionRegistry.INSTANCE.windowSessions) {
                        S6.a_2 publisher = session.e;
                        date = this.lastForegroundDate;
                        // Each session gets its own clone, so no session can alter the stored
                        // Date.
                        publisher.c(date != null ? (Date) date.clone() : null);
                    }
                }
            }
        }
        // The flag is stored on every call, including repeated values.
        this.foreground = isForeground;
    }
}

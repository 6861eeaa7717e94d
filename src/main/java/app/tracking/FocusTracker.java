/*
 * Singleton listener that records when the app last came to the foreground and stamps that time
 * onto every session in the focus list. It reacts only to a background-to-foreground edge, only
 * moves the stored date forward, and pushes it to sessions only once started is set. It always
 * records the latest flag so the next edge can be detected.
 */
package app.tracking;

import adsession.TrackedSession;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import publisher.SessionPublisher;

import time.Clock;

public final class FocusTracker implements AppLifecycleTracker.ForegroundListener {
    public static final FocusTracker INSTANCE;

    public boolean foreground;
    public Date lastForegroundDate;

    public Clock clock;
    public boolean started;
    public AppLifecycleTracker lifecycleTracker;

    static {
        AppLifecycleTracker appLifecycleTracker = new AppLifecycleTracker();
        FocusTracker focusTracker = new FocusTracker();
        focusTracker.clock = new Clock();
        focusTracker.lifecycleTracker = appLifecycleTracker;
        INSTANCE = focusTracker;
    }

    @Override // app.tracking.AppLifecycleTracker.ForegroundListener
    public final void onForegroundChanged(boolean inForeground) {
        // Acts only on a false-to-true change; repeated foreground calls and any background call
        // just update the flag.
        if (!foreground && inForeground) {
            Date date = new Date();
            Date previousDate = lastForegroundDate;
            // Accepts the new date only if it is later than the stored one, so if the clock steps
            // backwards the earlier time stays in place.
            if (previousDate == null || date.after(previousDate)) {
                lastForegroundDate = date;
                if (started) {
                    Iterator iterator = Collections.unmodifiableCollection(TrackedViews.INSTANCE.focusViews).iterator();
                    while (iterator.hasNext()) {
                        TrackedSession session = (TrackedSession) iterator.next();
                        SessionPublisher publisher = session.publisher;
                        Date currentDate = lastForegroundDate;
                        // Each publisher gets its own clone, so changing one Date cannot alter the
                        // stored value or the date held by another session.
                        publisher.setLastActivityDate(currentDate != null ? (Date) currentDate.clone() : null);
                    }
                }
            }
        }
        foreground = inForeground;
    }
}

/*
 * Process-wide singleton with two mutable session lists: foregroundViews receives state and lock
 * messages, and focusViews supplies focus checks and foreground dates.
 */
package app.tracking;

import adsession.TrackedSession;

import java.util.ArrayList;

public final class TrackedViews {
    public static final TrackedViews INSTANCE = new TrackedViews();

    public final ArrayList<TrackedSession> foregroundViews = new ArrayList<>();
    public final ArrayList<TrackedSession> focusViews = new ArrayList<>();
}

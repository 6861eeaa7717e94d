/*
 * Holds two shared session lists that the foreground, lock-state and timer classes in this package
 * read.
 */
package app.foreground;

import java.util.ArrayList;

public final class AdSessionRegistry {
    public static final AdSessionRegistry INSTANCE = new AdSessionRegistry();

    public final ArrayList<O6.k_2> sessions = new ArrayList<>();
    public final ArrayList<O6.k_2> windowSessions = new ArrayList<>();
}

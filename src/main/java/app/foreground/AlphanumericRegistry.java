/*
 * Holds a raw entries list, and class loading compiles a pattern that matches one or more letters,
 * digits or spaces.
 */
package app.foreground;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class AlphanumericRegistry {
    public final ArrayList entries = new ArrayList<>();

    static {
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
}

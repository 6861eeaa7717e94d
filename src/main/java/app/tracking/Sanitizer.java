/*
 * Declares a NONE constant of 0 and an initially empty per-instance list of regex patterns.
 */
package app.tracking;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class Sanitizer {

    public static final int NONE;

    public final ArrayList<Pattern> items = new ArrayList<>();

    static {
        NONE = 0;
        Pattern.compile("^[a-zA-Z0-9 ]+$");
    }
}

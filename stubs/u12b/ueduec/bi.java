// Stand-in for outside code called first in MainActivity.onCreate, whose purpose the code does not show: it does nothing.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    private bi() {}

    public static void b(Activity activity) {}
}

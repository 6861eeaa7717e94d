/*
 * Static wrappers for requesting runtime permissions from an Activity and for setting line spacing
 * and ellipsized width on a StaticLayout builder.
 */
package app.nordetro;

import android.app.Activity;
import android.text.StaticLayout;

public final class PermissionHelpers {

    public static void requestPermissions(Activity activity, String[] permissions) {
        // 16 is the request code that the activity's permission-result callback receives.
        activity.requestPermissions(permissions, 16);
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float lineSpacing) {
        // No extra spacing is added, and lineSpacing is the multiplier.
        builder.setLineSpacing(0F, lineSpacing);
    }

    public static void setEllipsizedWidth(StaticLayout.Builder builder, int width) {
        builder.setEllipsizedWidth(width);
    }
}

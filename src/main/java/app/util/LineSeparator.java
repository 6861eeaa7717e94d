/*
 * Holds one shared zbkg, built once from a newline string.
 */
package app.util;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkg;

public final class LineSeparator {
   public static final zbkg NEWLINE = zbkg.zba("\n");
}

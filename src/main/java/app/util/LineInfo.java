/*
 * Abstract accessors for an integer index and a zbki symbols value.
 */
package app.util;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbki;

public abstract class LineInfo {
   public abstract int getIndex();

   public abstract zbki getSymbols();
}

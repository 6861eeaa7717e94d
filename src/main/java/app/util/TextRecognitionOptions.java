/*
 * Abstract options holding blocks, languages, a layout and an enabled flag. createEmpty fills
 * everything except the info with a zbok and zbkx.zbh() values, and sets enabled to false.
 */
package app.util;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkx;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbok;

public abstract class TextRecognitionOptions {
   public static AutoValueTextRecognitionOptions createEmpty(SimpleLineInfo info) {
      return new AutoValueTextRecognitionOptions(info, new zbok("", zbkx.zbh()), zbkx.zbh(), false);
   }

   public abstract LineInfo getBlocks();

   public abstract zbkx getLanguages();

   public abstract zbok getLayout();

   public abstract boolean isEnabled();
}

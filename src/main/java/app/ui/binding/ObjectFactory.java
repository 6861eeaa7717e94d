/*
 * Produces a value on each invoke, chosen by kind: a fresh Paint whose alpha is 100 of 255, the
 * remote useNativeAd flag, or a fresh RectF for any other kind.
 */
package app.ui.binding;

import android.graphics.Paint;
import android.graphics.RectF;

import settings.RemoteConfigValues;

public final class ObjectFactory implements Jb.a_2 {
   public final int kind;

   public ObjectFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            Paint paint = new Paint();
            paint.setColor(-16777216);
            paint.setAlpha(100);
            return paint;
         }
         case 1: {
            Boolean useNativeAd = RemoteConfigValues.getBoolean("useNativeAd");
            // A missing config value defaults to true.
            return useNativeAd != null ? useNativeAd.booleanValue() : true;
         }
         default:
            return new RectF();
      }
   }
}

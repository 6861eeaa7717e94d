/*
 * Produces a value on each invoke, chosen by kind: a fresh Path, the remote nativeAdLifetimeMs
 * value, or a fresh PointF for any other kind.
 */
package app.ui.binding;

import android.graphics.Path;
import android.graphics.PointF;

import settings.RemoteConfigValues;

public final class ValueFactory implements Jb.a_2 {
   public final int kind;

   public ValueFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return new Path();
         case 1: {
            Long lifetimeMs = RemoteConfigValues.getLong("nativeAdLifetimeMs");
            // Falls back to 5000 ms when the config has no value.
            return lifetimeMs != null ? lifetimeMs.longValue() : 5000L;
         }
         default:
            return new PointF();
      }
   }
}

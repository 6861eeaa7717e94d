/*
 * Callback that runs CheckInComponents.Indicator again with the captured enabled flag, state and
 * scale plus the composer it is given, then returns Unit.
 */
package ui.checkin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckInContentLambda implements Function2 {
   public final boolean enabled;
   public final X.f_2 state;
   public final float scale;
   public final int flags;

   public CheckInContentLambda(boolean enabled, X.f_2 state, float scale, int flags) {
      this.enabled = enabled;
      this.state = state;
      this.scale = scale;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      // Re-runs the composable with the caller's changed flags
      int updatedFlags = E6.e_2.m(this.flags | 1);
      CheckInComponents.Indicator(this.enabled, this.state, this.scale, currentComposer, updatedFlags);
      return Unit.INSTANCE;
   }
}

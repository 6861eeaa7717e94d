/*
 * Produces one of two values from the stored context each time it is invoked, chosen by kind. Kind
 * 0 yields a color resolved through ContextUtils, and any other kind loads an animation
 * interpolator from resources.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.github.chrisbanes.photoview.PhotoView;

import functions.NullaryFunction;
import ui.clock.ContextUtils;

public final class ContextInterpolatorProvider implements NullaryFunction {
    public final Context context;
    public final int kind;

    public ContextInterpolatorProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

   @Override
   public final Object invoke() {
      Context context = this.context;
      Object result;
      // The result type depends on kind, so callers must cast it to match the kind they passed in.
      switch (this.kind) {
         case 0:
            result = ContextUtils.getContextColor(2131100390, context);
            break;
         default:
            int ignored = PhotoView.r;
            result = AnimationUtils.loadInterpolator(context, 2130772016);
      }

      return result;
   }
}

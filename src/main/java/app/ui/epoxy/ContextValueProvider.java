/*
 * Resolves a color from the stored context each time it is invoked. kind picks both the color
 * resource and the wrapping: 0 returns a boxed Integer, and any other value returns a ColorHolder.
 */
package app.ui.epoxy;

import android.content.Context;

import functions.NullaryFunction;
import graphics.ColorHolder;
import ui.clock.ContextUtils;

public final class ContextValueProvider implements NullaryFunction {
    public final Context context;
    public final int kind;

    public ContextValueProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

   @Override
   public final Object invoke() {
      Object result;
      int color;
      // The two branches return different types, so callers must know which kind they constructed.
      switch (this.kind) {
         case 0:
            color = ContextUtils.getContextColor(2131100385, this.context);

            result = Integer.valueOf(color);
            break;
         default:
            color = ContextUtils.getContextColor(2131100393, this.context);
            result = new ColorHolder(color);
      }

      return result;
   }
}

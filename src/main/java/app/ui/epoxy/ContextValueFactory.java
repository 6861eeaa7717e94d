/*
 * Produces one of two values from a Context on demand, chosen by kind. Kind 0 gives a
 * graphics.ColorStyle that wraps a color resource read through ContextUtils, and any other kind
 * gives an Interpolator loaded with AnimationUtils.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView;

import ui.clock.ContextUtils;

public final class ContextValueFactory implements Jb.a_2 {
    /**
     * Selects the branch in invoke. Only 0 is tested, so every other value, negative ones
     * included, returns the interpolator.
     */
    public final int kind;
    public final Context context;

    public ContextValueFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    
    @Override
    public final Object invoke() {
        Object context = this.context;
        switch (this.kind) {
            case 0:
                return new graphics.ColorStyle(ContextUtils.getContextColor(2131100393, (Context) context));
            default:
                int flags = ImageCropEditView.DEFAULT_FLAGS;
                Interpolator loadInterpolator = AnimationUtils.loadInterpolator((Context) context, 2130772016);
                return loadInterpolator;
        }
    }
}

/*
 * Produces an object on demand for one of four callers chosen by kind: a controller for the
 * document screen, a set of crop-editing paints, a value for a list-preference dialog, or a color
 * read from a context. target holds whatever the chosen case reads: DocumentFragment,
 * CropEditResources, CustomListPreferenceDialogFragment or Context.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import app.imagecrop.CropEditResources;
import app.documentsui.CapturingLambda;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.shared.preference.CustomListPreferenceDialogFragment;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import ui.clock.ContextUtils;

// Lazily created objects shared by several screens; kind picks which one.
public final class ProviderFunction implements Jb.a_2 {

    public final int kind;
    public final Object target;

    public ProviderFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Qb.h_2<Object>[] prop = DocumentFragment.delegateProperties;
                DocumentFragment fragment = (DocumentFragment) target;
                // Passes the fragment, its view model and a ControllerModelBuilder of kind 0 to
                // E0.D_2.e and returns that result.
                return E0.D_2.e(
                    fragment,
                    fragment.getViewModel(),
                    new ControllerModelBuilder(fragment, 0));
            }
            case 1: {
                CropEditResources resources = (CropEditResources) target;
                Paint fill = resources.getFillPaint();

                // Each copy starts from the fill paint's settings and differs only in color; the
                // array holds the fill paint itself at index 0, then red, yellow and green at
                // indexes 1 to 3.
                Paint redPaint = new Paint(resources.getFillPaint());
                redPaint.setColor(Color.parseColor("#ff0000"));
                vb.A_2 unit = vb.A_2.a;

                Paint yellowPaint = new Paint(resources.getFillPaint());
                yellowPaint.setColor(Color.parseColor("#ffff00"));

                Paint greenPaint = new Paint(resources.getFillPaint());
                greenPaint.setColor(Color.parseColor("#00ff00"));
                return new Paint[] { fill, redPaint, yellowPaint, greenPaint };
            }
            case 2: {
                CustomListPreferenceDialogFragment fragment2 = (CustomListPreferenceDialogFragment) target;

                fragment2.getClass();
                // The CapturingLambda of kind 2 holds the same fragment that is passed alongside
                // it.
                return E0.D_2.f(fragment2, new CapturingLambda(fragment2, 2));
            }
            default: {
                int flags = CustomImageButton.DEFAULT_FLAGS;
                // Returns the color as a boxed Integer, resolved from the resource against target,
                // which must be a Context.
                int color = ContextUtils.getContextColor(2131100420, (Context) target);
                return color;
            }
        }
    }
}

/*
 * Lazily produces one of two values, chosen by kind. Kind 0 gives a wrapper built from a
 * one-element array holding the main activity. Any other kind gives a helper's result for the
 * default page-size dialog fragment, with a controller function bound to that fragment.
 */
package app.main.navigation;

import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.settings.DefaultPageSizePreferenceDialogFragment;
import app.ui.state.ControllerFunction;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class DeferredPageSizeAction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredPageSizeAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        // kind selects which deferred value is produced
        switch (this.kind) {
            case 0: {
                Set<Integer> requestCodes = MainActivity.requestCodes;
                Object[] values = {(MainActivity) target};
                return new Tc.a_2(wb.n_2.D(values));
            }
            default: {
                DefaultPageSizePreferenceDialogFragment fragment = (DefaultPageSizePreferenceDialogFragment) target;
                fragment.getClass();
                return E0.D_2.f(fragment, new ControllerFunction(fragment, 4));
            }
        }
    }
}

/*
 * Lazily produces one of three values for a host object, chosen by kind: a permission helper's
 * result for WRITE_EXTERNAL_STORAGE on the main activity, a color button's lazy value, or a
 * helper's result built from the workbench fragment, its view-model owner and an image-picker
 * callback.
 */
package app.main.navigation;

import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.signatureeditor.ColorSelectButton;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;
import app.imagepicker.state.ImagePickerCallback;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import java.util.Set;

public final class DeferredActionRunner implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredActionRunner(Object target, int kind) {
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
                String[] otherPermissions = new String[0];
                // The empty array means no permission is named besides write-external-storage.
                return B6.i_2.j((MainActivity) target, "android.permission.WRITE_EXTERNAL_STORAGE", otherPermissions).a();
            }
            case 1:
                return ColorSelectButton.createLazyValue((ColorSelectButton) target);
            default: {
                KProperty<Object>[] properties = WorkbenchFragment.delegatedProperties;
                WorkbenchFragment fragment = (WorkbenchFragment) target;
                return E0.D_2.e(fragment, fragment.getViewModelOwner(), new ImagePickerCallback(fragment, 1));
            }
        }
    }
}

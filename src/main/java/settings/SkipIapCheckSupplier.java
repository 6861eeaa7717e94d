package settings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;

import kotlin.jvm.functions.Function0;

import java.lang.reflect.Field;

/**
 * Remote config value for whether the IAP purchase check is skipped,
 * or an accessible field of {@link AppBarLayout}, chosen by kind.
 */
public final class SkipIapCheckSupplier implements Function0<Object> {
    public final int kind;

    public SkipIapCheckSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean remoteVal = RemoteConfigValues.getBoolean("skipIapCheck");
                // A null falls back to false, so the check runs unless remote config turns it off.
                return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
            default:
                int flags = FlatAppBarLayout.DEFAULT_FLAGS;
                Field field = null;
                try {
                    // getDeclaredField searches only AppBarLayout itself, not its superclasses,
                    // and the name must match exactly.
                    Field declaredField = AppBarLayout.class.getDeclaredField("o");
                    declaredField.setAccessible(true);
                    field = declaredField;
                } catch (Throwable e) {
                    // field missing or not accessible
                }
                // Any failure is swallowed, so callers must handle a null result.
                return field;
        }
    }
}

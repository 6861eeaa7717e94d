package settings;

import com.dranovel.docscanner.ui.widgets.BadgeTextView;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the number of native ads in the pool,
 * or a new badge drawable, chosen by kind.
 */
public final class NativeAdPoolCountSupplier implements Function0<Object> {
    public final int kind;

    public NativeAdPoolCountSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                Integer remoteVal = RemoteConfigValues.getInt("nativeAdPoolCount");
                // A null falls back to a pool of 3.
                return remoteVal != null ? remoteVal.intValue() : 3;
            default:
                int defaultStyle = BadgeTextView.DEFAULT_STYLE;
                // Every nonzero kind returns a new circle drawable on each call, never a shared
                // one.
                return new BadgeTextView.CircleDrawable();
        }
    }
}

package settings;

import com.dranovel.docscanner.ui.widgets.BadgeTextView;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the native ads load interval,
 * or a new badge drawable, chosen by kind.
 */
public final class NativeAdLoadIntervalSupplier implements Function0<Object> {
    public final int kind;

    public NativeAdLoadIntervalSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                Long remoteVal = RemoteConfigValues.getLong("nativeAdLoadIntervalMs");
                // A null remote value falls back to 5000, returned as a Long.
                return Long.valueOf(remoteVal != null ? remoteVal.longValue() : 5000L);
            default:
                int defaultStyle = BadgeTextView.DEFAULT_STYLE;
                // Any nonzero kind returns a new rounded drawable on each call.
                return new BadgeTextView.RoundedDrawable();
        }
    }
}

package settings;

import android.content.res.Resources;
import android.util.TypedValue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the fallbackAdRatio remote config value, or a size for the
 * camera document demo view, chosen by kind.
 */
public final class FallbackAdRatioSupplier implements Function0<Object> {
    public final int kind;

    public FallbackAdRatioSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // A value that is not both present and from the remote source skips the lookup and
                // yields 0.01 below.
                boolean exists = RemoteConfigValues.hasValue("fallbackAdRatio");
                Float remoteFloat = null;
                if (exists && RemoteConfigValues.isFromRemote("fallbackAdRatio")) {
                    // The fetched value, else the default; a non-numeric one reads as 0.0.
                    double doubleVal = FirebaseRemoteConfig.getInstance().getDouble("fallbackAdRatio");
                    // Narrowed to float, e.g. 0.05 becomes 0.05f.
                    remoteFloat = Float.valueOf((float) doubleVal);
                }
                return remoteFloat != null ? remoteFloat.floatValue() : 0.01f;
            default:
                // 10 dp in pixels.
                return Float.valueOf((float) (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().getDisplayMetrics()));
        }
    }
}

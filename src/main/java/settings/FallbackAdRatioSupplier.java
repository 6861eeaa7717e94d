package settings;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.dranovel.docscanner.ui.widgets.CameraDocumentDemoView;

import delegates.Lazy;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;

import random.RandomSource;

import remoteconfig.ConfigCache;
import remoteconfig.ConfigParameterHandler;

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
                Double defaultDouble = null;
                Float remoteFloat = null;
                if (exists && RemoteConfigValues.isFromRemote("fallbackAdRatio")) {
                    ConfigParameterHandler handler = RemoteConfigValues.getFirebaseConfig().config;
                    ConfigCache cache = handler.cache;
                    ConfigContainer latestEntry = cache.get();
                    Double remoteVal;
                    if (latestEntry != null) {
                        try {
                            // A missing or non-numeric entry counts as absent, the same as an
                            // empty cache.
                            remoteVal = latestEntry.configsJson.getDouble("fallbackAdRatio");
                        } catch (JSONException e) {
                            remoteVal = null;
                        }
                    } else {
                        remoteVal = null;
                    }
                    double doubleVal;
                    if (remoteVal != null) {
                        // Only a value read from the latest fetched entry updates the cache.
                        handler.updateCache("fallbackAdRatio", cache.get());
                        doubleVal = remoteVal;
                    } else {
                        ConfigContainer defaults = handler.defaults.get();
                        if (defaults != null) {
                            try {
                                defaultDouble = defaults.configsJson.getDouble("fallbackAdRatio");
                            } catch (JSONException e) {
                                // missing or non-numeric default, handled below
                            }
                        }
                        if (defaultDouble != null) {
                            doubleVal = defaultDouble;
                        } else {
                            // Neither the fetched nor the default value is numeric, so the error
                            // is logged and 0.0 is used, not 0.01.
                            ConfigParameterHandler.logTypeError("fallbackAdRatio", "Double");
                            doubleVal = 0.0d;
                        }
                    }
                    // Narrowed to float, e.g. 0.05 becomes 0.05f.
                    remoteFloat = Float.valueOf((float) doubleVal);
                }
                return remoteFloat != null ? remoteFloat.floatValue() : 0.01f;
            default:
                Lazy margin = CameraDocumentDemoView.marginDp;
                return Float.valueOf((float) (int) RandomSource.nextInt(10, 1));
        }
    }
}

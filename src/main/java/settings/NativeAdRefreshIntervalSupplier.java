package settings;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the native ads refresh interval.
 */
public final class NativeAdRefreshIntervalSupplier implements Function0<Object> {

    public NativeAdRefreshIntervalSupplier() {}

    @Override
    public Object invoke() {
        Long remoteVal = RemoteConfigValues.getLong("nativeAdRefreshIntervalMs");
        // A missing remote value (null) falls back to 40000, always boxed as a Long.
        return Long.valueOf(remoteVal != null ? remoteVal.longValue() : 40000L);
    }
}

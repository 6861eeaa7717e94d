package settings;

import functions.NullaryFunction;

/**
 * Remote config value for the native ads refresh interval.
 */
public final class NativeAdRefreshIntervalSupplier implements NullaryFunction {

    public NativeAdRefreshIntervalSupplier() {}

    @Override
    public Object invoke() {
        Long remoteVal = RemoteConfigValues.getLong("nativeAdRefreshIntervalMs");
        // A missing remote value (null) falls back to 40000, always boxed as a Long.
        return Long.valueOf(remoteVal != null ? remoteVal.longValue() : 40000L);
    }
}

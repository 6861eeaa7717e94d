package settings;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the FSI loading delay, 1000 by default.
 */
public final class FsiLoadingDelaySupplier implements Function0<Object> {

    public FsiLoadingDelaySupplier() {}

    @Override
    public Object invoke() {
        Long remoteVal = RemoteConfigValues.getLong("fsiLoadingDelay");
        // A null from remote config falls back to 1000, always returned as a Long.
        return Long.valueOf(remoteVal != null ? remoteVal.longValue() : 1000L);
    }
}

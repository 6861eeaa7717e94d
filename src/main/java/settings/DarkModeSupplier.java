package settings;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the dark mode feature.
 */
public final class DarkModeSupplier implements Function0<Object> {

    public DarkModeSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("useDarkMode");
        // A null falls back to false, so dark mode stays off unless enabled remotely.
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
    }
}

/*
 * Reads the noAdMob flag from RemoteConfigValues on each call and returns it boxed, or false when
 * the lookup yields null.
 */
package settings;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the noAdMob feature.
 */
public final class NoAdMobSupplier implements Function0<Object> {

    public NoAdMobSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("noAdMob");
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
    }
}

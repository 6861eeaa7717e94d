package settings;

import functions.NullaryFunction;

/**
 * Remote config value for the noAdMob feature.
 */
public final class NoAdMobSupplier implements NullaryFunction {

    public NoAdMobSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("noAdMob");
        // A null remote value falls back to false.
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
    }
}

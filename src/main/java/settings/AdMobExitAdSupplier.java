package settings;

import functions.NullaryFunction;

/**
 * Remote config value for the AdMob exit ad unit ID.
 */
public final class AdMobExitAdSupplier implements NullaryFunction {

    public AdMobExitAdSupplier() {}

    @Override
    public Object invoke() {
        String remoteVal = RemoteConfigValues.getString("adMobExitAd2");
        // A null remote value falls back to the fixed ad unit ID here.
        return remoteVal != null ? remoteVal : "ca-app-pub-0000000000000000/0000000000";
    }
}

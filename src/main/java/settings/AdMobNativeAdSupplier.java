package settings;

import functions.NullaryFunction;

/**
 * Remote config value for the AdMob native ad unit ID.
 */
public final class AdMobNativeAdSupplier implements NullaryFunction {

    public AdMobNativeAdSupplier() {}

    @Override
    public Object invoke() {
        String remoteVal = RemoteConfigValues.getString("adMobNativeAd");
        // A null remote value falls back to the fixed ad unit ID here.
        return remoteVal != null ? remoteVal : "ca-app-pub-0000000000000000/0000000000";
    }
}

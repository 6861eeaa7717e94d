package settings;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the AdMob native ad unit ID.
 */
public final class AdMobNativeAdSupplier implements Function0<Object> {

    public AdMobNativeAdSupplier() {}

    @Override
    public Object invoke() {
        String remoteVal = RemoteConfigValues.getString("adMobNativeAd");
        // A null remote value falls back to the fixed ad unit ID here.
        return remoteVal != null ? remoteVal : "ca-app-pub-0000000000000000/0000000000";
    }
}

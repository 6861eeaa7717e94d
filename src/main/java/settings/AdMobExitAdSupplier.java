package settings;

import kotlin.jvm.functions.Function0;

/**
 * Remote config value for the AdMob exit ad unit ID.
 */
public final class AdMobExitAdSupplier implements Function0<Object> {

    public AdMobExitAdSupplier() {}

    @Override
    public Object invoke() {
        String remoteVal = RemoteConfigValues.getString("adMobExitAd2");
        // A null remote value falls back to the fixed ad unit ID here.
        return remoteVal != null ? remoteVal : "ca-app-pub-0000000000000000/0000000000";
    }
}

/*
 * Returns the remote onboardingBuy flag as a Boolean, defaulting to true when RemoteConfigValues
 * yields null.
 */
package settings;

import kotlin.jvm.functions.Function0;

public final class OnboardingBuySupplier implements Function0<Object> {

    public OnboardingBuySupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("onboardingBuy");
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : true);
    }
}

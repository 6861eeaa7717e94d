/*
 * Returns the remote firstOfferDuration setting as an Integer, falling back to 1800 when
 * RemoteConfigValues yields null.
 */
package settings;

import kotlin.jvm.functions.Function0;

public final class FirstOfferDurationSupplier implements Function0<Object> {

    public FirstOfferDurationSupplier() {}

    @Override
    public Object invoke() {
        Integer remoteVal = RemoteConfigValues.getInt("firstOfferDuration");
        return Integer.valueOf(remoteVal != null ? remoteVal.intValue() : 1800);
    }
}

/*
 * Returns the remote checkInEvent flag as a Boolean, using false when RemoteConfigValues has no
 * value for it.
 */
package settings;

import kotlin.jvm.functions.Function0;

public final class CheckInEventSupplier implements Function0<Object> {

    public CheckInEventSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("checkInEvent");
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
    }
}

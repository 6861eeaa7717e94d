/*
 * Returns the remote reviewLaunchCount setting, autoboxed to an Integer, or 1 when it is absent.
 */
package settings;

import kotlin.jvm.functions.Function0;

public final class ReviewLaunchCountSupplier implements Function0<Object> {
    @Override
    public Object invoke() {
        Integer remoteValue = RemoteConfigValues.getInt("reviewLaunchCount");
        return remoteValue != null ? remoteValue.intValue() : 1;
    }
}

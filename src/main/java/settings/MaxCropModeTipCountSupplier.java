/*
 * Returns the remote maxCropModeTipCount setting as an Integer, using 3 when RemoteConfigValues
 * has no value for it.
 */
package settings;

import kotlin.jvm.functions.Function0;

public final class MaxCropModeTipCountSupplier implements Function0<Object> {

    public MaxCropModeTipCountSupplier() {}

    @Override
    public Object invoke() {
        Integer remoteVal = RemoteConfigValues.getInt("maxCropModeTipCount");
        return Integer.valueOf(remoteVal != null ? remoteVal.intValue() : 3);
    }
}

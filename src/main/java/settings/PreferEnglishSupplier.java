/*
 * Returns the remote preferEnglish flag as a Boolean, defaulting to false when RemoteConfigValues
 * yields null.
 */
package settings;

import kotlin.jvm.functions.Function0;

public final class PreferEnglishSupplier implements Function0<Object> {

    public PreferEnglishSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("preferEnglish");
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
    }
}

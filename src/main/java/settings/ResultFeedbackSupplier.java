/*
 * Returns the remote useResultFeedback flag as a Boolean, defaulting to true when
 * RemoteConfigValues yields null.
 */
package settings;

import kotlin.jvm.functions.Function0;

public final class ResultFeedbackSupplier implements Function0<Object> {

    public ResultFeedbackSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("useResultFeedback");
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : true);
    }
}

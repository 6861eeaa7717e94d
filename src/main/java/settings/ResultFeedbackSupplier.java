package settings;

import functions.NullaryFunction;

public final class ResultFeedbackSupplier implements NullaryFunction {

    public ResultFeedbackSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("useResultFeedback");
        // A null remote value falls back to true.
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : true);
    }
}

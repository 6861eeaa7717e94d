package settings;

import functions.NullaryFunction;

public final class CheckInEventSupplier implements NullaryFunction {

    public CheckInEventSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("checkInEvent");
        // A null remote value falls back to false.
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
    }
}

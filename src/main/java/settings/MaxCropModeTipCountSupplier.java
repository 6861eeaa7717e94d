package settings;

import functions.NullaryFunction;

public final class MaxCropModeTipCountSupplier implements NullaryFunction {

    public MaxCropModeTipCountSupplier() {}

    @Override
    public Object invoke() {
        Integer remoteVal = RemoteConfigValues.getInt("maxCropModeTipCount");
        // A null remote value falls back to 3.
        return Integer.valueOf(remoteVal != null ? remoteVal.intValue() : 3);
    }
}

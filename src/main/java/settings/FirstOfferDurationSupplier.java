package settings;

import functions.NullaryFunction;

public final class FirstOfferDurationSupplier implements NullaryFunction {

    public FirstOfferDurationSupplier() {}

    @Override
    public Object invoke() {
        Integer remoteVal = RemoteConfigValues.getInt("firstOfferDuration");
        // A null remote value falls back to 1800.
        return Integer.valueOf(remoteVal != null ? remoteVal.intValue() : 1800);
    }
}

package settings;

import functions.NullaryFunction;

public final class PreferEnglishSupplier implements NullaryFunction {

    public PreferEnglishSupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("preferEnglish");
        // A null remote value falls back to false.
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : false);
    }
}

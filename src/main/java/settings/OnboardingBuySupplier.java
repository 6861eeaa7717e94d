package settings;

import functions.NullaryFunction;

public final class OnboardingBuySupplier implements NullaryFunction {

    public OnboardingBuySupplier() {}

    @Override
    public Object invoke() {
        Boolean remoteVal = RemoteConfigValues.getBoolean("onboardingBuy");
        // A null remote value falls back to true.
        return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : true);
    }
}

package settings;

import functions.NullaryFunction;

public final class ReviewLaunchCountSupplier implements NullaryFunction {
    @Override
    public Object invoke() {
        Integer remoteValue = RemoteConfigValues.getInt("reviewLaunchCount");
        // A missing remote value (null) falls back to 1.
        return remoteValue != null ? remoteValue.intValue() : 1;
    }
}

/*
 * Returns one of two values, chosen by the case index fixed at construction. Index 0 gives the
 * number 72 passed through Dimensions.convert. Any other index gives the remote config string, or
 * a fixed string when that value is missing.
 */
package app.ui.epoxy;

import settings.RemoteConfigValues;
import functions.NullaryFunction;
import units.Dimensions;

public final class AdConfigValueProvider implements NullaryFunction {
    public final int caseIndex;

    public AdConfigValueProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                int defaultValue = 72;
                int value = (int) Dimensions.convert(defaultValue, 1);
                return value;
            }
            default: {
                String value = RemoteConfigValues.getString("adMobFsiAd");
                // A missing remote value falls back to the fixed string, so this branch never
                // returns null.
                return value != null ? value : "ca-app-pub-0000000000000000/0000000000";
            }
        }
    }
}

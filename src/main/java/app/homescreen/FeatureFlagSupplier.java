/*
 * Function0 that chooses its work by variant. Variant 0 sends a home nativeAd click event, 1 reads
 * the useFsi remote flag, 2 returns the UTF-8 bytes of a fixed string, and any other value lists
 * the constants of SortField.
 */
package app.homescreen;


import app.analytics.Events;

import app.document.ui.SortField;

import settings.RemoteConfigValues;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

public final class FeatureFlagSupplier implements Function0 {
    public final int variant;

    public FeatureFlagSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // HomeEpoxyBuilder installs variant 0 as the native ad click callback.
                Events.HomeEvents.INSTANCE.click("nativeAd").send();
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean enabled = RemoteConfigValues.getBoolean("useFsi");
                // A missing useFsi value defaults to false, the opposite of fadeQuitButton in
                // FeatureConfigSupplier.
                return enabled != null ? enabled.booleanValue() : false;
            }
            case 2: {
                // A new array is created on each call, so callers may change it freely.
                byte[] bytes = "LongKey".getBytes(Charsets.UTF_8);
                return bytes;
            }
            default: {
                // Any other variant returns the SortField constants as a list.
                Object[] enumConstants = SortField.class.getEnumConstants();
                return ArraysKt.asList(enumConstants);
            }
        }
    }
}

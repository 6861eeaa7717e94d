/*
 * Function0 whose result depends on the variant given at construction. Variant 0 sends a home
 * nativeAd view event, 1 reads the fadeQuitButton remote flag, and 2 returns the UTF-8 bytes of a
 * fixed string. Any other value returns a new SegmentEndpoints.
 */
package app.homescreen;

import com.dranovel.docscanner.ui.home.HomeFragment;

import app.analytics.Events;

import settings.RemoteConfigValues;

import app.stroke.SegmentEndpoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

public final class FeatureConfigSupplier implements Function0 {
    public final int variant;

    public FeatureConfigSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // HomeEpoxyBuilder installs variant 0 as the native ad's impression callback.
                Events.HomeEvents.INSTANCE.view("nativeAd").send();
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean enabled = RemoteConfigValues.getBoolean("fadeQuitButton");
                // A missing remote value defaults to true, and the result is returned boxed.
                return enabled != null ? enabled.booleanValue() : true;
            }
            case 2: {
                // Each call returns a fresh array.
                byte[] bType = "InstantKey".getBytes(Charsets.UTF_8);
                return bType;
            }
            default: {
                return new SegmentEndpoints();
            }
        }
    }
}

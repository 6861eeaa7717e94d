/*
 * Supplies one value per kind with no input: kind 0 sends a native-ad view event for the document
 * edit screen and returns Unit, kind 1 returns the remote-config string for nativeAdManager, and
 * every other kind returns the color int parsed from "#80000000".
 */
package app.ui.binding;

import android.graphics.Color;

import app.analytics.Events;
import settings.RemoteConfigValues;

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.widgets.CameraDocumentDemoView;

import core.LazyImpl;
import core.Unit;
import functions.NullaryFunction;
import reflect.KProperty;

public final class ConstantProvider implements NullaryFunction {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                KProperty<Object>[] delegatedProperties = DocumentEditFragment.$$delegatedProperties;
                Events.DocumentEditEvents.instance.view("nativeAd").send();
                return Unit.INSTANCE;
            }
            case 1: {
                String string = RemoteConfigValues.getString("nativeAdManager");
                // A missing remote value (null) falls back to "recycling".
                return string == null ? "recycling" : string;
            }
            // Any kind other than 0 and 1 returns this color int, boxed as the Object result.
            default: {
                LazyImpl overlayColor = CameraDocumentDemoView.overlayColor;
                return Color.parseColor("#80000000");
            }
        }
    }
}

package app.ui.handlers;

import app.analytics.Events;
import collections.Maps;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranovel.docscanner.ui.document.DocumentFragment;

import core.Unit;
import functions.NullaryFunction;
import app.image.Rotation;
import reflection.KProperty;

import java.util.LinkedHashMap;

/**
 * A no-argument callback that holds no target. Kind 0 logs a native-ad view event for the document
 * screen. Kind 1 builds a map from rotation degrees to Rotation values. Any other kind looks up
 * Firebase Crashlytics and returns null when it is unavailable.
 */
public final class MiscCallback implements NullaryFunction {
    public final int kind;

    public MiscCallback(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KProperty<Object>[] documentProperties = DocumentFragment.delegatedProperties;
                Events.Document.INSTANCE.view("nativeAd").log();
                return Unit.INSTANCE;
            case 1:
                Rotation[] rotations = Rotation.values();
                // The capacity never goes below 16, whatever Maps.mapCapacity returns for the
                // number of rotations.
                int capacity = Maps.mapCapacity(rotations.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                // Keys follow the order of Rotation.values(). If two rotations share a degrees
                // value, the later one replaces the earlier.
                for (Rotation rotation : rotations) {
                    linkedHashMap.put(rotation.degrees, rotation);
                }
                return linkedHashMap;
            default:
                FirebaseCrashlytics crashlytics = null;
                try {
                    // getInstance throws if no default FirebaseApp exists. That exception, and a
                    // missing component, both end in the catch.
                    crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                } catch (Throwable unused) {
                    // Crashlytics unavailable: null is returned
                    crashlytics = null;
                }
                return crashlytics;
        }
    }
}

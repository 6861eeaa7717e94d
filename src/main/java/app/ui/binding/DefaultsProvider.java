/*
 * Returns a value by kind with no input: kind 0 sends a native-ad click event for the document
 * edit screen and returns Unit, kind 1 creates an ad logger tagged "MigrationManager", and any
 * other kind returns the remote-config integer reviewIntervalDays.
 */
package app.ui.binding;

import app.analytics.Events;
import settings.RemoteConfigValues;
import app.logging.AdLoggerFactory;

import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;

import applog.AppLog;
import core.Unit;
import functions.NullaryFunction;
import reflect.KProperty;

public final class DefaultsProvider implements NullaryFunction {
    public final int kind;

    public DefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                KProperty<Object>[] delegatedProperties = DocumentEditFragment.$$delegatedProperties;
                Events.DocumentEditEvents.instance.click("nativeAd").send();
                return Unit.INSTANCE;
            }
            case 1:
                return AdLoggerFactory.create(AppLog.INSTANCE, "MigrationManager");
            default: {
                Integer integer = RemoteConfigValues.getInteger("reviewIntervalDays");
                // A missing remote integer defaults to 3; the int is boxed back to Integer as the
                // Object result.
                return integer != null ? integer.intValue() : 3;
            }
        }
    }
}

package app.ui.handlers;

import app.analytics.Events;

import com.dranovel.docscanner.ui.document.DocumentFragment;

import core.Unit;
import functions.NullaryFunction;
import reflection.KProperty;

/**
 * Logs a click event for the document screen's native ad and returns Unit, the click counterpart
 * of MiscCallback's view event.
 */
public final class NativeAdLogger implements NullaryFunction {
    @Override
    public final Object invoke() {
        KProperty<Object>[] documentProperties = DocumentFragment.delegatedProperties;
        Events.Document.INSTANCE.click("nativeAd").log();
        return Unit.INSTANCE;
    }
}

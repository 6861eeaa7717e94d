/*
 * Returns one of two values picked by the kind fixed at construction: the remote
 * reviewCreationCount setting, autoboxed to an Integer with 1 when absent, or a fresh TimedPoint
 * for every other kind.
 */
package settings;

import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView;

import kotlin.jvm.functions.Function0;

import app.stroke.TimedPoint;

/**
 * Supplies the reviewCreationCount remote config value or a new timed point, chosen by kind.
 */
public final class ReviewCreationCountSupplier implements Function0<Object> {
    public final int kind;

    public ReviewCreationCountSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                Integer remoteVal = RemoteConfigValues.getInt("reviewCreationCount");
                return remoteVal != null ? remoteVal.intValue() : 1;
            // Every kind except 0 lands here, so each call yields a new instance.
            default:
                float strokeWidth = SignaturePadView.DEFAULT_STROKE_WIDTH;
                return new TimedPoint();
        }
    }
}

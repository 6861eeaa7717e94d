package settings;

import com.dranovel.docscanner.ui.widgets.CameraDocumentDemoView;

import delegates.Lazy;

import kotlin.jvm.functions.Function0;

import random.RandomSource;

/**
 * Remote config value for whether the scan preview feature is used,
 * or a size for the camera document demo view, chosen by kind.
 */
public final class ScanPreviewSupplier implements Function0<Object> {
    public final int kind;

    public ScanPreviewSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean remoteVal = RemoteConfigValues.getBoolean("useScanPreview");
                // A null falls back to true, so the feature is on unless remote config says
                // otherwise.
                return Boolean.valueOf(remoteVal != null ? remoteVal.booleanValue() : true);
            default:
                Lazy margin = CameraDocumentDemoView.marginDp;
                // The int is widened to a Float, so the size is always a whole number.
                return Float.valueOf((float) (int) RandomSource.nextInt(36, 1));
        }
    }
}

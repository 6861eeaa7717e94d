/*
 * Routes a view click to one of two actions chosen by type: type 0 forwards the click to the
 * listener stored on an IconCardView target, and any other type treats the target as a
 * CameraFragment and starts a capture. The target must match the type, because each branch casts
 * it without checking.
 */
package app.ui.epoxy;

import android.view.View;

import app.analytics.Events;
import app.settings2.SettingsStore;
import com.dranovel.docscanner.ui.camera.CameraFragment;
import kotlin.Lazy;
import kotlin.Unit;

/**
 * Click listener shared by several views; {@code type} selects which action runs on the target.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ClickDispatcher2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                View.OnClickListener onClick = ((IconCardView) target).onClick;
                if (onClick != null) {
                    // The listener gets the card itself rather than the clicked view, and a null
                    // listener turns the click into a no-op.
                    onClick.onClick((IconCardView) target);
                }
                return;
            }
            default: {
                Events.Camera.INSTANCE.event("capture").log();
                CameraFragment fragment = (CameraFragment) target;
                fragment.captureClicks.post(Unit.INSTANCE);
                fragment.capture();
                ((SettingsStore) ((Lazy) fragment.settingsStore).getValue()).setCaptured(true);
                return;
            }
        }
    }
}

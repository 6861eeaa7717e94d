// Stand-in for the camera device behind CameraView (com.otaliastudios:cameraview): a Robolectric
// shadow of the library's engine, registered in robolectric.properties (shadows=). Opening the
// camera (CameraView.open) reports it opened, with no optional features (flash, zoom, ...);
// closing reports it closed. ShadowCameraBaseEngine answers the picture requests.
package com.otaliastudios.cameraview.engine;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.otaliastudios.cameraview.CameraOptions;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(CameraEngine.class)
public class ShadowCameraEngine {
    @RealObject private CameraEngine realEngine;

    @Implementation
    protected Task<Void> start() {
        realEngine.getCallback().dispatchOnCameraOpened(new CameraOptions() {});
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> stop(boolean swallowExceptions) {
        realEngine.getCallback().dispatchOnCameraClosed();
        return Tasks.forResult(null);
    }
}

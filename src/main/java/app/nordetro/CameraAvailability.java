package app.nordetro;

import android.hardware.Camera;

import androidx.annotation.NonNull;

import controls.Facing;
import mappers.CameraFacingMap;

public final class CameraAvailability {

    static {
        Logger.forTag(CameraAvailability.class.getSimpleName());
    }

    /**
     * Returns true if the current device has a camera matching the provided facing
     * value.
     *
     * @param facing a facing value
     * @return true if the device has this camera
     */
    public static boolean hasCamera(@NonNull Facing facing) {
        if (CameraFacingMap.instance == null) {
            CameraFacingMap.instance = new CameraFacingMap();
        }
        // Unboxing throws NullPointerException if facing has no entry in facingMap.
        int internal = (Integer) CameraFacingMap.facingMap.get(facing);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        // One CameraInfo is reused for each index. Returns false when the device reports no
        // cameras.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == internal) {
                return true;
            }
        }
        return false;
    }

}

package app.nordetro;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.i_2;

/**
 * An abstract class for camera callbacks
 */
public abstract class CameraListener {

    /**
     * Called when the camera reports an error.
     *
     * @param exception the error object
     */
    public void onError(@NonNull CameraException exception) { }

    /**
     * Called with a result from the camera.
     *
     * @param result the result
     */
    public void onResult(@NonNull i_2 result) { }

    /**
     * Called with the camera capabilities.
     *
     * @param event the capabilities
     */
    public void onEvent(@NonNull CameraCapabilities event) { }

}

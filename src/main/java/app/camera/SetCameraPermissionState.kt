package app.camera

/**
 * Sets whether the camera permission is granted.
 */
internal class SetCameraPermissionState(private val granted: Boolean) :
        (CameraState) -> CameraState {

    /**
     * Returns a copy; the given state object is not modified.
     */
    override fun invoke(state: CameraState): CameraState =
            state.copy(hasCameraPermission = granted)
}

package app.camera

/**
 * Sets whether the camera permission is granted.
 */
internal class SetTakingPictureState(private val takingPicture: Boolean) :
        (CameraState) -> CameraState {

    /**
     * Returns a copy; the given state object is not modified.
     */
    override fun invoke(state: CameraState): CameraState =
            state.copy(hasCameraPermission = takingPicture)
}

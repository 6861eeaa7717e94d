package app.camera

import com.dranovel.docscanner.ui.camera.CameraFragment

class CameraControlsFlashCollector(private val fragment: CameraFragment) {

  /**
   * Applies the flash flag to both the capture button and the camera view.
   */
  suspend operator fun invoke(it: Boolean) {
    fragment.binding.captureButton.isActivated = it
    fragment.binding.cameraView.flash = if (it) B9.f_2.TORCH else B9.f_2.OFF
  }
}

package app.camera

import com.dranovel.docscanner.ui.camera.CameraFragment

class CameraControlsGridCollector(private val fragment: CameraFragment) {

  /**
   * Applies the grid flag to both the close button and the camera view.
   */
  suspend operator fun invoke(it: Boolean) {
    fragment.binding.closeButton.isActivated = it
    fragment.binding.cameraView.grid = if (it) B9.g_2.DRAW_3X3 else B9.g_2.OFF
  }
}

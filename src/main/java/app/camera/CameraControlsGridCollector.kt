/*
 * Applies a grid on/off value: true draws a 3x3 grid on the camera view and activates the close
 * button.
 */
package app.camera

import com.otaliastudios.cameraview.controls.Grid

import com.dranovel.docscanner.ui.camera.CameraFragment

class CameraControlsGridCollector(private val fragment: CameraFragment) {

  suspend operator fun invoke(it: Boolean) {
    fragment.binding.closeButton.isActivated = it
    fragment.binding.cameraView.grid = if (it) Grid.DRAW_3X3 else Grid.OFF
  }
}

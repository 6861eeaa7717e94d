/*
 * Applies a flash on/off value: true turns on the camera view's torch and marks the capture button
 * activated.
 */
package app.camera

import com.otaliastudios.cameraview.controls.Flash

import com.dranovel.docscanner.ui.camera.CameraFragment

class CameraControlsFlashCollector(private val fragment: CameraFragment) {

  suspend operator fun invoke(it: Boolean) {
    fragment.binding.captureButton.isActivated = it
    fragment.binding.cameraView.flash = if (it) Flash.TORCH else Flash.OFF
  }
}

/*
 * Handles a shutter request: when the camera view is ready it sets isTakingPicture in the view
 * model state, otherwise it shows CameraNotReadyError.
 */
package app.camera

import app.errors.CameraNotReadyError
import app.features.showDomainErrorFromFragment
import com.dranovel.docscanner.ui.camera.CameraFragment

class TakePictureFlowCollector(private val fragment: CameraFragment) {

  suspend operator fun invoke() {
    if (fragment.binding.cameraView.isReady) {
      fragment.viewModel.setState { copy(isTakingPicture = true) }
    } else {
      showDomainErrorFromFragment(fragment, CameraNotReadyError)
    }
  }
}

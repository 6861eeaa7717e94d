package app.main.navigation

import app.features.showDomainErrorFromFragment
import app.ui.navigateSafe
import com.dranovel.docscanner.ui.camera.CameraFragment
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class SetupEventsCollector(
  private val fragment: TabHostFragment
) {
  /**
   * Maps each workbench action to one UI effect: a navigation, picker launch, check-in screen or
   * error message.
   */
  fun emit(event: TabHostViewModel.WorkbenchAction) {
    val tabHostFragment = fragment
    when (val event = event) {
      is TabHostViewModel.WorkbenchAction.WorkbenchCreated -> {
        // Each navigating branch sets the exit transition on this fragment before navigating, then
        // passes those options on.
        val exitTransition = TransitionOptions.SharedAxis(1, false)
        exitTransition.applyExitTransition(tabHostFragment)
        val arguments = CameraFragment.Arguments(exitTransition, event.workbenchId, null)
        tabHostFragment.navigateSafe(ActionTabHostToCamera(arguments))
      }
      is TabHostViewModel.WorkbenchAction.LegacyPhotoPickerLaunched -> {
        val exitTransition = TransitionOptions.SharedAxis(1, false)
        exitTransition.applyExitTransition(tabHostFragment)
        val arguments = ImagePickerFragment.Arguments(exitTransition, event.workbenchId)
        tabHostFragment.navigateSafe(ActionTabHostToImagePicker(arguments))
      }
      is TabHostViewModel.WorkbenchAction.WorkbenchDeleted -> {
        val exitTransition = TransitionOptions.SharedAxis(1, false)
        exitTransition.applyExitTransition(tabHostFragment)
        val arguments = WorkbenchFragment.Arguments(exitTransition, event.workbenchId, true, null)
        tabHostFragment.navigateSafe(ActionTabHostToWorkbench(arguments))
      }
      is TabHostViewModel.WorkbenchAction.OnLaunchPhotoPicker -> {
        tabHostFragment.backPressHandler.launch(200)
      }
      is TabHostViewModel.WorkbenchAction.OnPermissionsDenied -> {
        tabHostFragment.navigateToCheckIn()
      }
      is TabHostViewModel.WorkbenchAction.ImagesPicked -> {
        // The picked-images event carries an error, which is shown from this fragment.
        tabHostFragment.showDomainErrorFromFragment(event.error)
      }
    }
  }

}

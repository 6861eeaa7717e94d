/*
 * Turns each workbench action into a reaction of the tab host fragment. Three actions navigate
 * away, to the camera, the legacy image picker or the workbench, and carry the workbench id. Each
 * of those first applies a shared-axis exit transition with axis 1 to the fragment, then passes
 * that same transition in the destination's arguments. The other actions call launch(200) on the
 * fragment's backPressHandler, call navigateToCheckIn, or pass the event's images to
 * showDomainError.
 */
package app.main.navigation

import app.features.showDomainError
import app.ui.navigateSafe
import com.dranovel.docscanner.ui.camera.CameraFragment
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

class SetupEventsCollector(
  private val fragment: TabHostFragment
) {
  fun emit(event: WorkbenchViewModel.WorkbenchAction) {
    val tabHostFragment = fragment
    when (event) {
      is WorkbenchViewModel.WorkbenchAction.WorkbenchCreated -> {
        // The transition must be applied before navigateSafe so the fragment holds it when it
        // leaves; the camera arguments get null as their third value.
        val exitTransition = TransitionOptions.SharedAxis(1, false)
        exitTransition.applyExitTransition(tabHostFragment)
        val arguments = CameraFragment.Arguments(exitTransition, event.workbenchId, null)
        tabHostFragment.navigateSafe(TabHostToCameraDirections(arguments))
      }
      is WorkbenchViewModel.WorkbenchAction.LegacyPhotoPickerLaunched -> {
        val exitTransition = TransitionOptions.SharedAxis(1, false)
        exitTransition.applyExitTransition(tabHostFragment)
        val arguments = ImagePickerFragment.Arguments(exitTransition, event.workbenchId)
        tabHostFragment.navigateSafe(ActionTabHostToImagePicker(arguments))
      }
      is WorkbenchViewModel.WorkbenchAction.ImagesScanned -> {
        val exitTransition = TransitionOptions.SharedAxis(1, false)
        exitTransition.applyExitTransition(tabHostFragment)
        // Unlike the camera, the workbench arguments carry an extra true before the trailing null.
        val arguments = WorkbenchFragment.Arguments(exitTransition, event.workbenchId, true, null)
        tabHostFragment.navigateSafe(ActionTabHostToWorkbench(arguments))
      }
      is WorkbenchViewModel.WorkbenchAction.OnLaunchPhotoPicker -> {
        tabHostFragment.backPressHandler.launch(200)
      }
      is WorkbenchViewModel.WorkbenchAction.OnPermissionsDenied -> {
        tabHostFragment.navigateToCheckIn()
      }
      is WorkbenchViewModel.WorkbenchAction.ImagesPicked -> {
        tabHostFragment.showDomainError(event.images)
      }
    }
  }

}

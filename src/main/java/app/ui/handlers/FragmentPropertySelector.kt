/*
 * Maps one input to a result according to variant, and any value outside 0 to 6 reads the check-in
 * status. Most branches read a single property from a screen state. One returns a ShareState copy
 * with sharing switched on, and two run a side effect and return Unit.
 */
package app.ui.handlers

import app.analytics.Events
import app.camera.CameraState
import ui.checkin.CheckInViewState
import app.documentsui.DocumentsState
import app.imagecrop.CropViewState
import app.imageselection.ImageSelectionState
import app.main.navigation.ShareState
import app.ui.binding.EditorInsetTypeConfigurator

/** Several small state lambdas in one class; [variant] picks which one runs. */
public class FragmentPropertySelector(
  @JvmField
  public val variant: Int,
) : (Any?) -> Any? {
  public override fun invoke(value: Any?): Any? =
    when (variant) {
      0 -> (value as DocumentState).selectedPageIds
      1 -> (value as DocumentsState).isEditMode
      2 -> (value as CropViewState).currentItem
      3 -> (value as ImageSelectionState).selectedImages
      4 -> (value as ShareState).copy(isSharing = true)
      5 -> {
        Na.f_2.a(value as Na.f_2, false, true, false, EditorInsetTypeConfigurator(6), 253)
        Unit
      }
      6 -> {
        // Sends a take-picture analytics event whose flash parameter is the state's useFlash.
        Events.Camera.takePicture.param("flash", (value as CameraState).useFlash).send()
        Unit
      }
      else -> (value as CheckInViewState).checkInStatus
    }
}

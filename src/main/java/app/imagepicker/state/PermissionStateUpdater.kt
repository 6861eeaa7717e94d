/*
 * Reducer that copies the state with the read-images permission flag replaced by the given value.
 */
package app.imagepicker.state

internal class PermissionStateUpdater(private val hasPermission: Boolean) :
    (ImagePickerState) -> ImagePickerState {
  override fun invoke(state: ImagePickerState): ImagePickerState =
      state.copy(hasReadImagesPermission = hasPermission)
}

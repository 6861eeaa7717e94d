/*
 * Reducer that sets progress after a zero-based index, e.g. index 4 with total 10 gives 0.5.
 */
package app.imagepicker.state

internal class ScanProgressUpdater(private val index: Int, private val total: Float) :
    (ImagePickerState) -> ImagePickerState {
  override fun invoke(state: ImagePickerState): ImagePickerState =
      state.copy(scanningProgress = (index + 1) / total)
}

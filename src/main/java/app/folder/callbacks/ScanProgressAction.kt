/*
 * Reducer that copies a FolderState with the captured scanning progress.
 */
package app.folder.callbacks

class ScanProgressAction(private val progress: Float) : (Any?) -> Any? {
  override fun invoke(state: Any?): Any? {
    return (state as FolderState).copy(scanningProgress = progress)
  }
}

/*
 * Reads the scanning progress value from a folder state.
 */
package app.folder.callbacks

internal object ScanningProgressProperty {
 fun get(state: FolderState): Float = state.scanningProgress
}

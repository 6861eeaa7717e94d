/*
 * Reads from a folder state whether images are being scanned.
 */
package app.folder.callbacks

internal object ScanningImagesProperty {
 fun get(state: FolderState): Boolean = state.isScanningImages
}

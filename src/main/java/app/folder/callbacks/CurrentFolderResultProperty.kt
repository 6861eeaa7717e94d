/*
 * Returns the state's current folder result as it is, typed as Any.
 */
package app.folder.callbacks

internal object CurrentFolderResultProperty {
 fun get(state: FolderState): Any = state.currentFolderResult
}

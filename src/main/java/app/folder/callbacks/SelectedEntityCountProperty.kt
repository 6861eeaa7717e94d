/*
 * Reads how many entities are selected in a folder state.
 */
package app.folder.callbacks

internal object SelectedEntityCountProperty {
 fun get(state: FolderState): Int = state.selectedEntityCount
}

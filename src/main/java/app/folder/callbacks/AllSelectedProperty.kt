/*
 * Reads the all-selected flag from a folder state.
 */
package app.folder.callbacks

internal object AllSelectedProperty {
 fun get(state: FolderState): Boolean = state.isAllSelected
}

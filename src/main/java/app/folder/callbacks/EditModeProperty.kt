/*
 * Selector that returns whether a folder state is in edit mode.
 */
package app.folder.callbacks

internal object EditModeProperty {
 fun get(state: FolderState): Boolean = state.isEditMode
}

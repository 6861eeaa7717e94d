/*
 * Reads the edit-mode flag from a folder state.
 */
package app.folder.callbacks

internal object EditModeAccessor {
 fun get(state: FolderState): Boolean = state.isEditMode
}

/*
 * Reads whether a folder state is in edit mode.
 */
package app.folder.callbacks

internal object EditModeState {
 fun get(state: FolderState): Boolean = state.isEditMode
}

/*
 * Returns the state's documents value, which may be null.
 */
package app.folder.callbacks

internal object DocumentsProperty {
 fun get(state: FolderState): Any? = state.documents
}

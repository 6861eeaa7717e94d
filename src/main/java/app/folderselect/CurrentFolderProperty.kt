/*
 * Property reference to the state's current folder, the stack's last entry.
 */
package app.folderselect

val CURRENT_FOLDER = FolderSelectState::currentFolder

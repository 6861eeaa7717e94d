/*
 * Property reference to FolderSelectState.folderStack, usable as a state selector.
 */
package app.folderselect

internal val folderStackProperty = FolderSelectState::folderStack

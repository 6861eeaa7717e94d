/*
 * Second property reference to FolderSelectState.folderStack, used as a selector.
 */
package app.folderselect

internal val folderStackReference = FolderSelectState::folderStack

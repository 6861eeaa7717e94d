/*
 * Property reference to the state's isMoving flag, for selecting that field.
 */
package app.folderselect

val IS_MOVING = FolderSelectState::isMoving

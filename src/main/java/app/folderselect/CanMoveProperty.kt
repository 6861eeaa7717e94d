package app.folderselect

// True when the stack is not empty and its top folder is not the current folder.
val canMoveProperty = FolderSelectState::canMove

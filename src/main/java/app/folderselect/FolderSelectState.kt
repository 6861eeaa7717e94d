package app.folderselect

import J2.G_2
import com.dranovel.docscanner.domain.document.Folder

data class FolderSelectState(
    val baseFolderId: Long? = null,
    val folderStack: List<Folder> = emptyList(),
    val isMoving: Boolean = false
) : G_2 {
    /**
     * Derived, not stored: the last stack entry, or null for an empty stack.
     */
    val currentFolder: Folder?
        get() = folderStack.lastOrNull()
}

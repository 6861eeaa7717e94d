package app.folderselect

import com.airbnb.mvrx.MavericksState
import com.dranovel.docscanner.domain.document.Folder

data class FolderSelectState(
    val baseFolderId: Long? = null,
    val folderStack: List<Folder> = emptyList(),
    val isMoving: Boolean = false
) : MavericksState {
    /**
     * Derived, not stored: the last stack entry, or null for an empty stack.
     */
    val currentFolder: Folder?
        get() = folderStack.lastOrNull()

    /** The folder's name, or null at the root level. */
    val title: String?
        get() = currentFolder?.name

    /** The breadcrumb: the names of the folders above the current one, or null directly under the root. */
    val path: String?
        get() = folderStack.dropLast(1).takeIf { it.isNotEmpty() }?.joinToString(" / ") { it.name }

    /** The levels shown as breadcrumb items, root first. */
    val folders: List<Folder>
        get() = folderStack

    val currentFolderId: Long?
        get() = currentFolder?.folderId

    /** Any level above the root can be left upwards. */
    val canGoUp: Boolean
        get() = folderStack.isNotEmpty()

    /** The selection can move to any other folder than the one it is in, once, while no move runs. */
    val canSubmit: Boolean
        get() = !isMoving && currentFolderId != baseFolderId

    fun popFolder(): FolderSelectState = copy(folderStack = folderStack.dropLast(1))
}

/*
 * A state reducer that replaces the base folder id and folder stack with the values given at
 * construction, keeping isMoving.
 */
package app.folderselect

import com.dranovel.docscanner.domain.document.Folder

@Suppress("ClassName")
class StateCopyFunction(
    private val baseFolderId: Long?,
    private val folderStack: List<Folder>
) : (FolderSelectState) -> FolderSelectState {
    override fun invoke(state: FolderSelectState): FolderSelectState = state.copy(baseFolderId = baseFolderId,folderStack = folderStack)
}

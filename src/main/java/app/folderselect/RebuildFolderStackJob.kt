package app.folderselect

import app.reducers.IndexedStateReducer
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folderselect.FolderSelectViewModel

class RebuildFolderStackJob(
    private val folderId: Long?,
    private val viewModel: FolderSelectViewModel,
) {
    suspend fun run() {
        var fid = folderId
        val stack = mutableListOf<Folder?>()
        // Walk up the parents; the root is marked by a leading null.
        while (fid != null) {
            val folder = viewModel.getFolderUseCase.repository.getFolder(fid).invoke()
            // A missing folder anywhere on the path ends the walk with IndexedStateReducer(2), and
            // no stack is stored.
            if (folder == null) {
                viewModel.setState(IndexedStateReducer(2))
                return
            }
            // Prepending keeps the list root-first: C under B under A gives [null, A, B, C].
            stack.add(0, folder)
            fid = folder.parentId
        }
        stack.add(0, null)
        viewModel.setState(FolderStackReducer(folderId, stack))
    }
}

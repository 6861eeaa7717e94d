package app.folderselect

import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.folderselect.FolderSelectViewModel

class RebuildFolderStackJob(
    private val folderId: Long?,
    private val viewModel: FolderSelectViewModel,
) {
    suspend fun run() {
        var fid = folderId
        val stack = mutableListOf<Folder>()
        // Walk up the parents; the root level is the empty stack.
        while (fid != null) {
            val folder = viewModel.getFolderUseCase.repository.getFolder(fid)()
            // A missing folder anywhere on the path ends the walk at the root level.
            if (folder == null) {
                viewModel.updateState(StateCopyFunction(null, emptyList()))
                return
            }
            // Prepending keeps the list root-first: C under B under A gives [A, B, C].
            stack.add(0, folder)
            fid = folder.parentFolderId
        }
        viewModel.updateState(StateCopyFunction(folderId, stack))
    }
}

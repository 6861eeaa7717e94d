package app.document.usecase

import app.async2.AsyncResult
import app.document.ui.FolderRepository
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Use case for fetching a folder.
 */
class GetFolderUseCase(val repository: FolderRepository) {
    /** The folder, then again on each change to it; an error ends the watching. */
    fun getFolder(folderId: Long): Flow<AsyncResult<Folder, *>> =
        channelFlow { GetFolderFlow(folderId, this@GetFolderUseCase)(this) }
}

package app.document.ui

import app.async2.Outcome
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant

/**
 * Folders: create, list, rename, move and delete, with flows of folders created, changed and
 * deleted. Errors are the app's ResourceId errors.
 */
interface FolderRepository {
    /** When the stored folders last changed. */
    val lastUpdateTime: Instant

    val createdFolders: Flow<Folder>

    val updatedFolders: Flow<FolderChange>

    val deletedFolders: Flow<Folder>

    /** Creates a folder; with allowRenaming a taken name gets a counter suffix, else it fails. */
    suspend fun createFolder(
        parentId: Long?,
        name: String,
        allowRenaming: Boolean,
        createdAt: Instant? = null,
        updatedAt: Instant? = null,
    ): Outcome<Folder, ResourceId>

    /** Every folder. */
    suspend fun getFolders(): Outcome<List<Folder>, ResourceId>

    /** The folders directly inside parentId (null: the root). */
    suspend fun getSubfolders(parentId: Long?): Outcome<List<Folder>, ResourceId>

    suspend fun getFolder(folderId: Long): Outcome<Folder, ResourceId>

    /** Deletes the folder row; its content is the caller's (see DeleteEntitiesUseCase). */
    suspend fun deleteFolder(folderId: Long): Outcome<Unit, ResourceId>

    suspend fun renameFolder(folderId: Long, title: String): Outcome<Folder, ResourceId>

    suspend fun moveFolder(folderId: Long, parentId: Long?): Outcome<Folder, ResourceId>

    /** A folder before and after a change. */
    data class FolderChange(val oldFolder: Folder, val newFolder: Folder)
}

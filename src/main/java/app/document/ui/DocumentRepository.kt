package app.document.ui

import Xb.P_2
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.Folder

/**
 * Stores folders and exposes flows of documents, folders and folder updates; move, rename and
 * create report the folder before and after as FolderUpdateInfo, with a nullable result.
 */
interface DocumentRepository {

    fun getCurrentTime(): Instant

    /**
     * Timestamps are supplied by the caller, for example from getCurrentTime; overwrite is passed
     * through unchanged.
     */
    suspend fun insertFolder(
        parentId: Long?,
        name: String,
        overwrite: Boolean,
        createdAt: Instant,
        updatedAt: Instant,
    ): Folder?

    suspend fun moveFolder(id: Long, targetFolderId: Long?): FolderUpdateInfo?

    fun getDocumentsFlow(): P_2<*>

    suspend fun renameFolder(id: Long, name: String): FolderUpdateInfo?

    suspend fun getFolders(): List<Folder>

    fun getFoldersFlow(): P_2<*>

    fun getFolderUpdatesFlow(): P_2<*>

    suspend fun createFolder(parentId: Long?): FolderUpdateInfo?

    suspend fun deleteFolder(id: Long): Folder?

    suspend fun updateFolderSettings(id: Long): Folder?

    data class FolderUpdateInfo(val oldFolder: Folder, val newFolder: Folder)
}

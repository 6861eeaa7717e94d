/*
 * Declares folder data access, and a helper that recounts a folder's direct child folders and
 * documents. The helper persists the counts only when they differ from the stored ones.
 */
package app.data.dao

import androidx.room.RoomSQLiteQuery

import org.threeten.bp.Instant
import app.data.entity.FolderEntity

interface FolderDao {
    fun updateFolderCounts(folderId: Long): Pair<Boolean, FolderEntity>?

    fun getChildFolders(parentFolderId: Long?): ArrayList<FolderEntity>

    fun countFoldersByName(name: String, parentFolderId: Long?): Int

    fun findFolder(folderId: Long): FolderEntity?

    fun updateFolder(folder: FolderEntity): Int

    fun insertFolder(
        parentFolderId: Long?,
        name: String,
        createdAt: Instant,
        updatedAt: Instant,
    ): FolderEntity

    fun renameFolder(folderId: Long, name: String): FolderEntity?

    fun deleteFolder(folderId: Long): Int

    fun getAllFolders(): ArrayList<FolderEntity>

    /**
     * DAO helper
     */

    object FolderDaoHelper {
        // Returns null when the folder is missing or the update changes no rows. It returns
        // Pair(false, folder) when the counts already match, and Pair(true, updated folder) after
        // a successful write.
        fun FolderDaoImpl.recountFolder(folderId: Long): Pair<Boolean, FolderEntity>? {
            val folder = findFolder(folderId) ?: return null

            val folderCountQuery =
                RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM folder WHERE `parentFolderId` IS ?", 1)
            // The query uses IS rather than =, and with a bound Long both compare the same way.
            folderCountQuery.bindLong(1, folderId)
            __db.assertNotSuspendingTransaction()
            val folderCursor = androidx.room.util.query(__db, folderCountQuery, false, null)
            val childFolderCount = try {
                // COUNT returns a single row even when nothing matches, so the 0 fallback only
                // covers an empty cursor.
                if (folderCursor.moveToFirst()) folderCursor.getInt(0) else 0
            } finally {
                folderCursor.close()
                folderCountQuery.release()
            }

            val documentCountQuery =
                RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM scan_document WHERE `parentFolderId` IS ?", 1)
            documentCountQuery.bindLong(1, folderId)
            __db.assertNotSuspendingTransaction()
            val documentCursor = androidx.room.util.query(__db, documentCountQuery, false, null)
            val childDocumentCount = try {
                if (documentCursor.moveToFirst()) documentCursor.getInt(0) else 0
            } finally {
                documentCursor.close()
                documentCountQuery.release()
            }

            // When both counts match nothing is written, so updatedAt keeps its old value.
            if (folder.childFolderCount == childFolderCount &&
                folder.childDocumentCount == childDocumentCount
            ) {
                return Pair(false, folder)
            }

            val updatedFolder = folder.copy(
                childFolderCount = childFolderCount,
                childDocumentCount = childDocumentCount,
                updatedAt = Instant.now(),
            )
            val updatedRowCount = updateFolder(updatedFolder)
            return if (updatedRowCount > 0) {
                Pair(true, updatedFolder)
            } else null
        }
    }
}

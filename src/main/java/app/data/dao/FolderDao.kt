package app.data.dao

import F0.I_2
import cd.d_2
import d2.n_2
import app.data.entity.FolderEntity

internal interface FolderDao {
    fun updateChildCounts(folderId: Long): Pair<Boolean, FolderEntity>?

    fun getChildFolders(parentFolderId: Long?): ArrayList<FolderEntity>

    fun countFoldersByName(name: String, parentFolderId: Long?): Int

    fun findFolder(folderId: Long): FolderEntity?

    fun updateFolder(folder: FolderEntity): Int

    fun createFolder(
        parentFolderId: Long?,
        name: String,
        createdAt: d_2,
        updatedAt: d_2,
    ): FolderEntity

    fun renameFolder(folderId: Long, name: String): FolderEntity?

    fun deleteFolder(folderId: Long): Int

    fun getAllFolders(): ArrayList<FolderEntity>

    /**
     * DAO helper
     */

    object FolderDaoHelper {
        // Returns null if the folder is missing or the update matched no row. The flag is true
        // only when new counts were written.
        fun FolderDaoImpl.recountFolder(folderId: Long): Pair<Boolean, FolderEntity>? {
            val folder = findFolder(folderId) ?: return null

            // IS behaves like = for the non-null id bound here.
            val folderCountQuery =
                n_2.d(1, "SELECT COUNT(*) FROM folder WHERE `parentFolderId` IS ?")
            folderCountQuery.Y(1, folderId)
            database.b()
            val folderCursor = I_2.j(database, folderCountQuery, false)
            val childFolderCount = try {
                // A missing row counts as 0 children.
                if (folderCursor.moveToFirst()) folderCursor.getInt(0) else 0
            } finally {
                folderCursor.close()
                folderCountQuery.release()
            }

            val documentCountQuery =
                n_2.d(1, "SELECT COUNT(*) FROM scan_document WHERE `parentFolderId` IS ?")
            documentCountQuery.Y(1, folderId)
            database.b()
            val documentCursor = I_2.j(database, documentCountQuery, false)
            val childDocumentCount = try {
                if (documentCursor.moveToFirst()) documentCursor.getInt(0) else 0
            } finally {
                documentCursor.close()
                documentCountQuery.release()
            }

            // When the counts already match, nothing is written, so updatedAt keeps its old value.
            if (folder.childFolderCount == childFolderCount &&
                folder.childDocumentCount == childDocumentCount
            ) {
                return Pair(false, folder)
            }

            val updatedFolder = folder.copy(
                childFolderCount = childFolderCount,
                childDocumentCount = childDocumentCount,
                updatedAt = d_2.n(),
            )
            val updatedRowCount = updateFolder(updatedFolder)
            return if (updatedRowCount > 0) {
                Pair(true, updatedFolder)
            } else null
        }
    }
}

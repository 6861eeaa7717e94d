package app.data.entity

import cd.d_2
import com.dranovel.docscanner.domain.document.Folder

/**
 * A plain field copy; a new column reaches the domain Folder only if it is passed in toFolder too.
 */
data class FolderEntity(
    val id: Long,
    val parentFolderId: Long?,
    val name: String,
    val childFolderCount: Int,
    val childDocumentCount: Int,
    val createdAt: d_2,
    val updatedAt: d_2,
) {
    fun toFolder(): Folder = Folder(
        id = id,
        parentFolderId = parentFolderId,
        name = name,
        childFolderCount = childFolderCount,
        childDocumentCount = childDocumentCount,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

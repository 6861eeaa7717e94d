/*
 * Immutable stored folder row holding its parent link, name, cached child counts and timestamps.
 * toFolder copies every field one-to-one into the domain Folder, with id becoming folderId.
 */
package app.data.entity

import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.Folder

data class FolderEntity(
    val id: Long,
    val parentFolderId: Long?,
    val name: String,
    val childFolderCount: Int,
    val childDocumentCount: Int,
    val createdAt: Instant,
    val updatedAt: Instant,
) {
    /**
     * A null parentFolderId passes through unchanged, so root folders stay parentless.
     */
    fun toFolder(): Folder = Folder(
        folderId = id,
        parentFolderId = parentFolderId,
        name = name,
        childFolderCount = childFolderCount,
        childDocumentCount = childDocumentCount,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

/*
 * Serializable backup record for a folder, with an optional parent id and its creation and update
 * timestamps.
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dranovel.docscanner.domain.backup.BackupFolder")
data class BackupFolder(
    val id: Int,
    val name: String,
    val parentId: Int?,
    val createdAt: Long,
    val updatedAt: Long,
)

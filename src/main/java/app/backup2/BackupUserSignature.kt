/*
 * Serializable backup record of a user signature image, holding its type, dimensions, soft-delete
 * flag, timestamps and file size under short serial names such as sd and fz.
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackupUserSignature(
    @SerialName("i") val id: String,
    @SerialName("t") val imageType: Int,
    @SerialName("w") val imageWidth: Int,
    @SerialName("h") val imageHeight: Int,
    @SerialName("sd") val softDeleted: Boolean,
    @SerialName("c") val createdAt: Long,
    @SerialName("u") val updatedAt: Long,
    @SerialName("fz") val fileSize: Long
)

/*
 * Serializable backup record for one document page, holding its crop corners, rotation, filter and
 * tone settings, file sizes, optional OCR data, signatures and timestamps.
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only signObjects has a default, so input that lacks that field still decodes.
 */
@Serializable
@SerialName("com.dranovel.docscanner.domain.backup.BackupDocumentPage")
data class BackupDocumentPage(
    val id: Int,
    val order: Int,
    val title: String,
    val memo: String,
    val cropPoints: CropPoints2,
    val autoCropPoints: CropPoints2?,
    val rotation: Int,
    val imageFilterType: Int,
    val brightness: Int,
    val contrast: Int,
    val sharpness: Int,
    val originalFileSize: Long,
    val finalFileSize: Long,
    val ocrData: BackupOcrData?,
    val signObjects: List<BackupSignatureObject>? = null,
    val createdAt: Long,
    val updatedAt: Long,
)

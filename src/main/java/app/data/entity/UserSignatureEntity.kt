/*
 * Immutable stored signature record with image type, pixel size, a soft-delete flag and
 * timestamps. toUserSignature copies each field unchanged into the UserSignature model.
 */
package app.data.entity

import app.signature.UserSignature
import org.threeten.bp.Instant

data class UserSignatureEntity(
    val id: String,
    val imageType: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val softDeleted: Boolean,
    val createdAt: Instant,
    val updatedAt: Instant,
) {
    /**
     * Soft-deleted rows are converted as well; the flag is carried over, not filtered out.
     */
    fun toUserSignature(): UserSignature = UserSignature(
        id = id,
        imageType = imageType,
        imageWidth = imageWidth,
        imageHeight = imageHeight,
        softDeleted = softDeleted,
        createdAt = createdAt,
        updatedAt = updatedAt,
    )
}

package app.data.entity

import app.signature.UserSignature
import cd.d_2

data class UserSignatureEntity(
    val id: String,
    val imageType: Int,
    val imageWidth: Int,
    val imageHeight: Int,
    val softDeleted: Boolean,
    val createdAt: d_2,
    val updatedAt: d_2,
) {
    /**
     * Copies softDeleted through as is; this mapping filters nothing out.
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

/*
 * Serializable backup record placing a signature, referenced by signatureId, on an image, with its
 * dimensions, position, scale and rotation stored under one-letter keys.
 */
package app.backup2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackupSignatureObject(
    @SerialName("i") val id: String,
    @SerialName("z") val signatureId: String,
    @SerialName("w") val imageWidth: Int,
    @SerialName("h") val imageHeight: Int,
    @SerialName("x") val x: Float, @SerialName("y") val y: Float,
    @SerialName("s") val scale: Float,
    @SerialName("r") val rotationDegrees: Float
)

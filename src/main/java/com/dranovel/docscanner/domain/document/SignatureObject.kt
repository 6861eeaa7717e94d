/*
 * Records one placed signature: which signature it is, its image size, its x/y position, scale and
 * rotation in degrees. The @SerialName keys keep the stored data stable when properties are
 * renamed, but changing a key breaks it.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SignatureObject(
    @SerialName("i") val id: String,
    @SerialName("z") val signatureId: String,
    @SerialName("w") val imageWidth: Int,
    @SerialName("h") val imageHeight: Int,
    @SerialName("x") val x: Float,
    @SerialName("y") val y: Float,
    @SerialName("s") val scale: Float,
    @SerialName("r") val rotationDegrees: Float
) : Parcelable

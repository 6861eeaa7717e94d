package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.scanner.CropPoints
import app.image.Rotation

interface DocumentPage : Parcelable {
    val id: Long
    val documentId: Long
    val order: Int
    val createdAt: Instant
    val isOcrEnabled: Boolean
    val updatedAt: Instant
    val property: Property

    data class Property
    constructor(
        val title: String,
        val memo: String,
        val cropPoints: CropPoints,
        val autoCropPoints: CropPoints?,
        val rotation: Rotation,
        val postProcessingAttr: PostProcessingAttr,
        val originalImageId: String,
        val finalImageId: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        // Field order must match createFromParcel exactly, including the nested writers, which
        // append inline with no length prefix.
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(title)
            writeString(memo)
            // The reader must call CropPoints.CREATOR at this same position to consume exactly
            // these bytes.
            cropPoints.writeToParcel(parcel, flags)
            // A 0/1 presence flag precedes the optional crop points so the reader knows whether
            // any bytes follow.
            if (autoCropPoints == null) {
                writeInt(0)
            } else {
                writeInt(1)
                autoCropPoints.writeToParcel(parcel, flags)
            }
            writeString(rotation.name)
            postProcessingAttr.writeToParcel(parcel, flags)
            writeString(originalImageId)
            writeString(finalImageId)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Property> = object : Parcelable.Creator<Property> {
                override fun createFromParcel(parcel: Parcel): Property {
                    return Property(
                        title = parcel.readString()!!,
                        memo = parcel.readString()!!,
                        cropPoints = CropPoints.CREATOR.createFromParcel(parcel),
                        autoCropPoints = if (parcel.readInt() != 0) {
                            CropPoints.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        rotation = Rotation.valueOf(parcel.readString()!!),
                        postProcessingAttr = PostProcessingAttr.CREATOR.createFromParcel(parcel),
                        originalImageId = parcel.readString()!!,
                        finalImageId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Property?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

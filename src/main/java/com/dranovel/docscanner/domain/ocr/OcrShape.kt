/*
 * Describes where an OCR item sits: an optional axis-aligned box and optional corner points,
 * either of which may be null. The box is parceled with writeParcelable, which records null
 * itself. The corner points are written inline behind an explicit 0/1 presence flag, because
 * inline data carries no header.
 */
package com.dranovel.docscanner.domain.ocr

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.RectFSerializer

@Serializable
data class OcrShape(
    @SerialName("b") @Serializable(with = RectFSerializer::class) val box: RectF?,
    @SerialName("c") val cornerPoints: OcrCornerPoints?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(box, flags)
        // Flag 0 means there are no corner points. createFromParcel checks this int before
        // deciding whether to read an OcrCornerPoints.
        if (cornerPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cornerPoints.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<OcrShape> {
            override fun createFromParcel(parcel: Parcel): OcrShape {
                // The box is read without !!, so a null written by writeParcelable comes back as
                // null.
                return OcrShape(
                    parcel.readParcelable<RectF>(
                        OcrShape::class.java.classLoader
                    ),
                    when (parcel.readInt() == 0) {
                        // Only 0 means absent; any other value makes the reader parse corner
                        // points.
                        true -> null
                        false -> OcrCornerPoints.CREATOR.createFromParcel(parcel)
                    }
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<OcrShape>(size)
        }
    }
}

/*
 * Holds one recognized text fragment with its angle and shape, storable both through
 * kotlinx.serialization under one-letter keys and through an Android Parcel. The parcel layout is
 * text, then angle, then the shape's own fields. createFromParcel must read them back in that same
 * order.
 */
package com.dranovel.docscanner.domain.ocr

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OcrTextElement(
    @SerialName("t") val text: String,
    @SerialName("a") val angle: Float,
    @SerialName("s") val shape: OcrShape
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OcrTextElement> {
        override fun createFromParcel(parcel: Parcel): OcrTextElement {
            // readString()!! throws if a null string sits at this position; writeToParcel always
            // writes a non-null text.
            return OcrTextElement(
                text = parcel.readString()!!,
                angle = parcel.readFloat(),
                shape = OcrShape.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OcrTextElement?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeFloat(angle)
        // The shape is written inline with no class-name prefix, so the reader calls
        // OcrShape.CREATOR directly instead of readParcelable.
        shape.writeToParcel(dest, flags)
    }
}

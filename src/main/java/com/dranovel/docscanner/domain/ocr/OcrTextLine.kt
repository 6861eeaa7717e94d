/*
 * Groups OCR text elements into one line with its own text, angle and shape, serializable under
 * one-letter keys and parcelable. The parcel layout is text, element count, each element inline,
 * angle, then shape. createFromParcel reads the fields back in exactly that sequence.
 */
package com.dranovel.docscanner.domain.ocr

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OcrTextLine(
    @SerialName("t") val text: String,
    @SerialName("e") val elements: List<OcrTextElement>,
    @SerialName("a") val angle: Float,
    @SerialName("s") val shape: OcrShape
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OcrTextLine> {
        override fun createFromParcel(parcel: Parcel): OcrTextLine {
            return OcrTextLine(
                text = parcel.readString()!!,
                elements = (0 until (parcel.readInt()) ).map {
                    OcrTextElement.CREATOR.createFromParcel(parcel)
                },
                angle = parcel.readFloat(),
                shape = OcrShape.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OcrTextLine?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // The size goes before the elements because they carry no length or type prefix, so the
        // reader needs it to know how many to decode.
        dest.writeInt(elements.size)
        for (i in elements) {
            i.writeToParcel(dest, flags)
        }
        dest.writeFloat(angle)
        shape.writeToParcel(dest, flags)
    }
}

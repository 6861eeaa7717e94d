/*
 * A block of OCR text: its lines plus the shape that locates it, sitting between OcrData and
 * OcrTextLine. Its parcel layout is the line count, then each line's data inline, then the shape's
 * data, and CREATOR reads them back in that order.
 */
package com.dranovel.docscanner.domain.ocr

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OcrTextBlock(
    @SerialName("l") val lines: List<OcrTextLine>,
    @SerialName("s") val shape: OcrShape
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lines.size)
        lines.forEach { it.writeToParcel(parcel, flags) }
        // The shape comes after the lines, so the reader must consume exactly lines.size lines
        // before OcrShape.CREATOR starts reading.
        shape.writeToParcel(parcel, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<OcrTextBlock> {
            override fun createFromParcel(parcel: Parcel): OcrTextBlock {
                return OcrTextBlock(
                    List(parcel.readInt()) {
                        OcrTextLine.CREATOR.createFromParcel(parcel)
                    },
                    OcrShape.CREATOR.createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<OcrTextBlock>(size)
        }
    }
}

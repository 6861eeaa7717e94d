/*
 * Holds the four corner points of a detected OCR region, named tl, tr, br and bl, and supports two
 * separate encodings. kotlinx.serialization encodes each point through PointFSerializer. Parceling
 * writes each PointF as a Parcelable in the order tl, tr, br, bl, and CREATOR reads them back in
 * that same order.
 */
package com.dranovel.docscanner.domain.ocr

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import serializers.PointFSerializer

@Serializable
data class OcrCornerPoints(
    @Serializable(with = PointFSerializer::class) val tl: PointF,
    @Serializable(with = PointFSerializer::class) val tr: PointF,
    @Serializable(with = PointFSerializer::class) val br: PointF,
    @Serializable(with = PointFSerializer::class) val bl: PointF
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the parcel layout. The four reads in createFromParcel map to the
        // constructor's tl, tr, br, bl by position, so reordering only one side would swap corners
        // without any error.
        parcel.writeParcelable(tl, flags)
        parcel.writeParcelable(tr, flags)
        parcel.writeParcelable(br, flags)
        parcel.writeParcelable(bl, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<OcrCornerPoints> {
            // Each read resolves PointF with this class's class loader. The !! relies on
            // writeToParcel never writing a null point, because every field is non-null.
            override fun createFromParcel(parcel: Parcel) =
                OcrCornerPoints(
                    parcel.readParcelable<PointF>(
                        OcrCornerPoints::class.java.classLoader
                    )!!,
                    parcel.readParcelable<PointF>(
                        OcrCornerPoints::class.java.classLoader
                    )!!,
                    parcel.readParcelable<PointF>(
                        OcrCornerPoints::class.java.classLoader
                    )!!,
                    parcel.readParcelable<PointF>(
                        OcrCornerPoints::class.java.classLoader
                    )!!
                )

            override fun newArray(size: Int) = arrayOfNulls<OcrCornerPoints>(size)
        }
    }
}

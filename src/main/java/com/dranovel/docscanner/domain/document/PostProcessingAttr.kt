/*
 * Bundles the image filter mode with brightness, contrast and sharpness values, and can be encoded
 * both by kotlinx.serialization through the @Serializable annotation and by hand through Android
 * Parcels. The parcel form stores the filter mode as its constant name followed by the three ints
 * in declaration order, and the reader must consume them in that same order.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable
import imagefilter.FilterMode
import kotlinx.serialization.Serializable

@Serializable
data class PostProcessingAttr
constructor(
    val imageFilterType: FilterMode,
    val brightness: Int,
    val contrast: Int,
    val sharpness: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(imageFilterType.name)
        writeInt(brightness)
        writeInt(contrast)
        writeInt(sharpness)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PostProcessingAttr> =
            object : Parcelable.Creator<PostProcessingAttr> {
                override fun createFromParcel(parcel: Parcel) = PostProcessingAttr(
                    imageFilterType = FilterMode.valueOf(parcel.readString()!!),
                    brightness = parcel.readInt(),
                    contrast = parcel.readInt(),
                    sharpness = parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<PostProcessingAttr>(size)
            }

        /**
         * Starting value with no filter and all three adjustments at zero.
         */
        val DEFAULT = PostProcessingAttr(
            FilterMode.NONE,
            0,
            0,
            0
        )
    }
}

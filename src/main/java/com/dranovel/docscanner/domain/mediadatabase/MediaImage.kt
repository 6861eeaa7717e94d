/*
 * Holds one media image entry (ids, an optional bucket name, a content Uri and a modification
 * time) as a value that can be passed through an Android Parcel. writeToParcel and CREATOR must
 * use the same field order: id, bucketId, bucketName, imageUri, dateModified.
 */
package com.dranovel.docscanner.domain.mediadatabase

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MediaImage(
    val id: Long,
    val bucketId: Long,
    val bucketName: String?,
    val imageUri: Uri,
    val dateModified: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(bucketId)
        parcel.writeString(bucketName)
        // imageUri is non-null, so a value is always written here, and the matching read in
        // createFromParcel asserts it with !!.
        parcel.writeParcelable(imageUri, flags)
        parcel.writeLong(dateModified)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaImage> {
            override fun createFromParcel(parcel: Parcel) = MediaImage(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readParcelable<Uri>(MediaImage::class.java.classLoader)!!,
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<MediaImage>(size)
        }
    }
}

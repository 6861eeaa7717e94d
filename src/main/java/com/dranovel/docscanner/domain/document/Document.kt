/*
 * Defines the read-only shape of a scanned document together with its Property, which holds the
 * title, page size in millimetres and page orientation, and both can be sent through Android
 * Parcels. Property writes and reads its four fields by hand in one fixed order, storing the
 * orientation as its enum constant name. A companion constant supplies a placeholder document
 * built from a zero id, a blank Property and epoch timestamps.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant
import app.image.Rotation
import app.document.ui.PageOrientation

interface Document : Parcelable {
    val id: Long
    val entityId: EntityId
    val parentFolderId: Long?
    val pageCount: Int
    val thumbnailImageId: String
    val thumbnailRotation: Rotation
    val thumbnailVersion: Long
    val createdAt: Instant
    val updatedAt: Instant
    val property: Property

    data class Property
    constructor(
        val title: String,
        val pageWidth_mm: Int,
        val pageHeight_mm: Int,
        val pageOrientation: PageOrientation
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // The write order title, width, height, orientation is the contract with createFromParcel
        // below; adding or moving a field here without the same change there shifts every later
        // read.
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(title)
            writeInt(pageWidth_mm)
            writeInt(pageHeight_mm)
            writeString(pageOrientation.name)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Property> = object : Parcelable.Creator<Property> {
                // Reads back in the write order; the !! throws if a null title arrives, and
                // valueOf throws IllegalArgumentException if the stored name matches no
                // PageOrientation constant.
                override fun createFromParcel(parcel: Parcel): Property {
                    return Property(
                        title = parcel.readString()!!,
                        pageWidth_mm = parcel.readInt(),
                        pageHeight_mm = parcel.readInt(),
                        pageOrientation = PageOrientation.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Property?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /** No document yet: id 0, no pages (the Home add button opens the document screen with it). */
        val EMPTY: Document = com.dranovel.docscanner.data.document.DocumentImpl(
            0L, null, Property("", 0, 0, PageOrientation.Auto), 0, "", Rotation.R0, 0L, Instant.EPOCH, Instant.EPOCH,
        )
    }
}

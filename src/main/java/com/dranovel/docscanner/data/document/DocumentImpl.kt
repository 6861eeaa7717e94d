/*
 * Holds one scanned document's stored fields as an immutable value and flattens them into an
 * Android Parcel. writeToParcel emits the fields in a fixed order, and CREATOR reads them back in
 * exactly that order, so the two must change together.
 */
package com.dranovel.docscanner.data.document

import android.os.Parcel
import android.os.Parcelable
import app.document.ui.EntityType
import app.image.Rotation
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.EntityId

data class DocumentImpl(
    override val id: Long,
    override val parentFolderId: Long?,
    override val property: Document.Property,
    override val pageCount: Int,
    override val thumbnailImageId: String,
    override val thumbnailRotation: Rotation,
    override val thumbnailVersion: Long,
    override val createdAt: Instant,
    override val updatedAt: Instant
) : Document, Parcelable {

    /**
     * Built on first access from the type tag and id. It is not a constructor parameter, so it
     * takes no part in equals, hashCode, copy or the parcel.
     */
    override val entityId: EntityId by lazy { EntityId(EntityType.Document, id) }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Presence flag, then the value when present
        if (parentFolderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The smart cast from Long? works because a val constructor property cannot change
            // between the null check and this write.
            dest.writeLong(parentFolderId)
        }
        // The nested property writes its own fields inline here. Its CREATOR must consume exactly
        // those bytes, or every later read in this class shifts.
        property.writeToParcel(dest, flags)
        dest.writeInt(pageCount)
        dest.writeString(thumbnailImageId)
        // Stored by constant name, so Rotation.valueOf throws IllegalArgumentException on read if
        // the name is not a current constant.
        dest.writeString(thumbnailRotation.name)
        dest.writeLong(thumbnailVersion)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentImpl> {
            // Reads mirror writeToParcel step by step. For example, flag 0 gives a null
            // parentFolderId, while flag 1 followed by 42 gives 42.
            override fun createFromParcel(parcel: Parcel) = DocumentImpl(
                id = parcel.readLong(),
                parentFolderId = parcel.readInt().let { flag ->
                    if (flag == 0) null else parcel.readLong()
                },
                property = Document.Property.CREATOR.createFromParcel(parcel),
                pageCount = parcel.readInt(),
                thumbnailImageId = parcel.readString()!!,
                thumbnailRotation = Rotation.valueOf(parcel.readString()!!),
                thumbnailVersion = parcel.readLong(),
                createdAt = parcel.readSerializable() as Instant,
                updatedAt = parcel.readSerializable() as Instant
            )

            override fun newArray(size: Int) = arrayOfNulls<DocumentImpl>(size)
        }
    }
}

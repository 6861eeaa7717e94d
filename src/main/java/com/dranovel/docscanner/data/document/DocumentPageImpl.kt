/*
 * Represents one page of a document, tied to it by documentId and placed by order, and round-trips
 * it through a Parcel. writeToParcel and CREATOR share one field sequence that both must keep in
 * step.
 */
package com.dranovel.docscanner.data.document

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.DocumentPage

data class DocumentPageImpl(
    override val id: Long,
    override val documentId: Long,
    override val order: Int,
    override val property: DocumentPage.Property,
    override val hasOcrData: Boolean,
    override val createdAt: Instant,
    override val updatedAt: Instant
) : DocumentPage, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(documentId)
        dest.writeInt(order)
        // The property serialises itself inline and is read back by its own CREATOR at the same
        // position.
        property.writeToParcel(dest, flags)
        // The flag goes out as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (hasOcrData) 1 else 0)
        // Instants travel by Java serialization and are cast back on read, so a mismatched slot
        // throws ClassCastException.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentPageImpl> {
            override fun createFromParcel(parcel: Parcel) = DocumentPageImpl(
                id = parcel.readLong(),
                documentId = parcel.readLong(),
                order = parcel.readInt(),
                property = DocumentPage.Property.CREATOR.createFromParcel(parcel),
                hasOcrData = parcel.readInt() != 0,
                createdAt = parcel.readSerializable() as Instant,
                updatedAt = parcel.readSerializable() as Instant
            )

            override fun newArray(size: Int) = arrayOfNulls<DocumentPageImpl>(size)
        }
    }
}

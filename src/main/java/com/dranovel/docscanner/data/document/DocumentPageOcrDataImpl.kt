/*
 * Pairs OCR results with the document and page they belong to, along with a searchText string and
 * timestamps, and round-trips the record through a Parcel. Only documentId, pageId and ocrData
 * override DocumentPageOcrData. The id, searchText and timestamps belong to this class alone, yet
 * they are parcelled just the same.
 */
package com.dranovel.docscanner.data.document

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant
import com.dranovel.docscanner.domain.document.DocumentPageOcrData
import com.dranovel.docscanner.domain.ocr.OcrData

data class DocumentPageOcrDataImpl(
    val id: Long,
    override val documentId: Long,
    override val pageId: Long,
    override val ocrData: OcrData,
    val searchText: String,
    val createdAt: Instant,
    val updatedAt: Instant
) : DocumentPageOcrData, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(documentId)
        dest.writeLong(pageId)
        // OcrData writes its own fields inline, and OcrData.CREATOR reads them back at the same
        // point in the stream.
        ocrData.writeToParcel(dest, flags)
        dest.writeString(searchText)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentPageOcrDataImpl> {
            // Reads follow the write order exactly, so reordering either side corrupts every field
            // after the change. A null string in the searchText slot fails the !! with
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = DocumentPageOcrDataImpl(
                id = parcel.readLong(),
                documentId = parcel.readLong(),
                pageId = parcel.readLong(),
                ocrData = OcrData.CREATOR.createFromParcel(parcel),
                searchText = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Instant,
                updatedAt = parcel.readSerializable() as Instant
            )

            override fun newArray(size: Int) = arrayOfNulls<DocumentPageOcrDataImpl>(size)
        }
    }
}

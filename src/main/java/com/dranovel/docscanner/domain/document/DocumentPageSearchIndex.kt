/*
 * Holds one search entry for a document page, its title and memo plus the index and document ids,
 * and moves it through Android Parcels. Parceling writes the ids first, so the reader collects
 * values in that order and then passes them to the constructor in its own order. Equality comes
 * from the data class and covers the same four properties the custom hashCode mixes, so equal
 * objects always hash alike.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable

data class DocumentPageSearchIndex
constructor(
    val title: String,
    val memo: String,
    val searchIndexId: Long,
    val documentId: Long
) : Parcelable {
    // Hashing and printing use the order id, documentId, title, memo rather than the constructor order.
    override fun hashCode(): Int {
        var result = searchIndexId.hashCode()
        result = 31 * result + documentId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + memo.hashCode()
        return result
    }

    override fun toString(): String =
        "DocumentPageSearchIndex(id=$searchIndexId, documentId=$documentId, title=$title, memo=$memo)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(searchIndexId)
        writeLong(documentId)
        writeString(title)
        writeString(memo)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentPageSearchIndex> {
            override fun createFromParcel(source: Parcel): DocumentPageSearchIndex {
                val id = source.readLong()
                val documentId = source.readLong()
                val title = source.readString()!!
                val memo = source.readString()!!
                // Arguments are reordered here because the constructor takes title and memo first
                // while the parcel holds the two ids first.
                return DocumentPageSearchIndex(title, memo, id, documentId)
            }

            override fun newArray(size: Int): Array<DocumentPageSearchIndex?> {
                return arrayOfNulls(size)
            }
        }
    }
}

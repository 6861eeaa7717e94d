/*
 * Describes one folder, including its place in the tree through an optional parent id and the
 * counts of its child folders and documents, and carries it through Android Parcels. A lazily
 * built EntityId tags the folder with the Folder type. Parceling uses a presence flag for the
 * nullable parent and Java serialization for the two timestamps.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Instant
import app.document.ui.EntityType

data class Folder
constructor(
    val folderId: Long,
    val parentFolderId: Long?,
    val name: String,
    val childFolderCount: Int,
    val childDocumentCount: Int,
    val createdAt: Instant,
    val updatedAt: Instant
) : Parcelable {
    // Declared in the body rather than the constructor, so the data-class equals, hashCode and
    // copy ignore it; it is built on first access and then reused.
    val entityId by lazy { EntityId(EntityType.Folder, folderId) }

    override fun toString(): String =
        "Folder(id=$folderId, parentFolderId=$parentFolderId, name=$name, childFolderCount=$childFolderCount" +
            ", childDocumentCount=$childDocumentCount, createdAt=$createdAt, updatedAt=$updatedAt)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(folderId)
        // A 0 flag marks a folder with no parent; 1 is followed by the parent id, so
        // createFromParcel reads a long only when the flag is nonzero.
        if (parentFolderId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(parentFolderId)
        }
        writeString(name)
        writeInt(childFolderCount)
        writeInt(childDocumentCount)
        // Written with Java serialization, so Instant must be Serializable for this call to work.
        writeSerializable(createdAt)
        writeSerializable(updatedAt)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Folder> {
            override fun createFromParcel(source: Parcel): Folder =
                with(source) {
                    Folder(
                        folderId = readLong(),
                        parentFolderId = if (readInt() == 0) {
                            null
                        } else {
                            readLong()
                        },
                        name = readString()!!,
                        childFolderCount = readInt(),
                        childDocumentCount = readInt(),
                        createdAt = readSerializable() as Instant,
                        updatedAt = readSerializable() as Instant
                    )
                }

            override fun newArray(size: Int): Array<Folder?> = arrayOfNulls(size)
        }
    }
}

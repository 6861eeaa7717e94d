/*
 * Identifies an entity by its EntityType plus a numeric id, so two values with the same number but
 * different types compare unequal. As a plain class it supplies equals, hashCode and toString
 * itself, all built on those two values, and parcels the type as its constant name followed by the
 * id.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable
import app.document.ui.EntityType

class EntityId
constructor(
    val type: EntityType,
    val entityId: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(type.name)
        writeLong(entityId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityId) return false
        if (type != other.type) return false
        if (entityId != other.entityId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + entityId.hashCode()
        return result
    }

    override fun toString(): String = "EntityId(type=$type, id=$entityId)"

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<EntityId> {
            override fun createFromParcel(source: Parcel): EntityId {
                // Kotlin evaluates arguments left to right, so the name is read before the id,
                // matching writeToParcel.
                return EntityId(EntityType.valueOf(source.readString()!!), source.readLong())
            }

            override fun newArray(size: Int): Array<EntityId?> {
                return arrayOfNulls(size)
            }
        }
    }
}

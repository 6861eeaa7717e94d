/*
 * Pairs a sort field with a direction and offers three views of it: a localized label built
 * lazily, an Int for preferences, and a Parcel form that stores both enum names as strings. For
 * prefValue, a field code of 1 with a direction code of 1 packs to (1 shl 1) or 1 = 3.
 */
package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable
import app.document.ui.SortDirection
import app.document.ui.SortField
import app.util4.ResourceHandle
import app.util4.ResourceRef
import app.util4.invoke
import com.dranovel.docscanner.R

data class SortOrder(
    val field: SortField,
    val direction: SortDirection,
) : Parcelable {
    /**
     * Built on first access and then kept for this instance; it merges both choices into one
     * formatted string resource.
     */
    val displayText: ResourceHandle by lazy {
        val criterionRes =
            when (field) {
                SortField.Name -> R.string.setting_sort_criterion_name
                SortField.CreatedAt -> R.string.setting_sort_criterion_created_time
            }
        val directionRes =
            when (direction) {
                SortDirection.Ascending -> R.string.setting_sort_direction_asc
                SortDirection.Descending -> R.string.setting_sort_direction_desc
            }
        R.string.setting_sort_order_value(ResourceRef(criterionRes), ResourceRef(directionRes))
    }

    /** What the store keeps: the field code above the direction bit. */
    val prefValue: Int get() = this.field.code shl 1 or direction.code

    companion object CREATOR : Parcelable.Creator<SortOrder> {
        /**
         * Reads the values back in the order writeToParcel wrote them. Renaming an enum constant
         * makes valueOf throw on parcels written under the old name.
         */
        override fun createFromParcel(parcel: Parcel): SortOrder {
            return SortOrder(
                SortField.valueOf(parcel.readString()!!),
                SortDirection.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<SortOrder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(field.name)
        dest.writeString(direction.name)
    }
}

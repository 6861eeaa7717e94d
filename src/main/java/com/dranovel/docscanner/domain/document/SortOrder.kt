package com.dranovel.docscanner.domain.document

import android.os.Parcel
import android.os.Parcelable
import app.document.ui.SortDirection
import app.document.ui.SortField
import app.util4.ResourceHandle
import app.util4.ResourceId
import app.util4.ResourceRef

data class SortOrder(
    val criterion: SortField,
    val direction: SortDirection,
) : Parcelable {
    /**
     * Built once per instance by combining the criterion and direction strings into one formatted
     * resource.
     */
    val displayText: ResourceHandle by lazy {
        val criterionRes =
            when (criterion) {
                SortField.NAME -> ResourceId.string.setting_sort_criterion_name
                SortField.CREATED_TIME -> ResourceId.string.setting_sort_criterion_created_time
            }
        val directionRes =
            when (direction) {
                SortDirection.ASC -> ResourceId.string.setting_sort_direction_asc
                SortDirection.DESC -> ResourceId.string.setting_sort_direction_desc
            }
        ResourceId.string.setting_sort_order_value(ResourceRef(criterionRes), ResourceRef(directionRes))
    }

    /**
     * Parcels the enums by name; valueOf throws if a stored name matches no current constant.
     */
    companion object CREATOR : Parcelable.Creator<SortOrder> {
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
        // Must stay in the order createFromParcel reads: criterion first, then direction.
        dest.writeString(criterion.name)
        dest.writeString(direction.name)
    }
}

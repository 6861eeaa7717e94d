/*
 * Saves the document sort order as one packed int under the "documents" key and tells registered
 * listeners when a different order is saved. Reading unpacks the int again, and a missing value
 * reads as null.
 */
package com.dranovel.docscanner.platform.document

import android.content.Context
import com.dranovel.docscanner.domain.document.SortOrder
import com.chibatching.kotpref.KotprefModel
import app.document.ui.SortDirection
import app.document.ui.SortField
import app.document.ui.SortOrderStore

class SortOrderStoreImpl(context: Context) : KotprefModel(context), SortOrderStore {

    override val kotprefName: String = "sort_order_pref"

    /**
     * Each add or remove assigns a new immutable set, so notification loops over a snapshot rather
     * than a set that may be changing.
     */
    private var observers: Set<SortOrderStore.SortOrderListener> = setOf()

    override fun addListener(listener: SortOrderStore.SortOrderListener) {
        synchronized(this) { observers += listener }
    }

    override fun getSortOrder(): SortOrder? {
        val pref = preferences.getInt("documents", -1)
        if (pref < 0) {
            return null
        }
        // Upper bits hold the field id, the lowest bit the direction
        val field = pref shr 1
        val order = pref and 1
        return SortOrder(
            field = SortField.all.firstOrNull { it.code == field } ?: SortField.CreatedAt,
            direction = if (order == 1) SortDirection.Descending else SortDirection.Ascending
        )
    }

    override fun setSortOrder(order: SortOrder) {
        // An unchanged order skips both the write and the listener callbacks.
        if (getSortOrder() == order) return

        preferences.edit().putInt("documents", order.prefValue).apply()

        observers.forEach { it.onSortOrderChanged(order) }
    }

    override fun removeListener(listener: SortOrderStore.SortOrderListener) {
        synchronized(this) { observers -= listener }
    }
}

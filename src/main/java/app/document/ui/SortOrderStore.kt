package app.document.ui

import com.dranovel.docscanner.domain.document.SortOrder

/**
 * Holds the current SortOrder, which may be null, and notifies registered listeners through
 * onSortOrderChanged.
 */
interface SortOrderStore {
    fun getSortOrder(): SortOrder?
    fun setSortOrder(sortOrder: SortOrder)
    fun addListener(listener: SortOrderListener)
    fun removeListener(listener: SortOrderListener)

    fun interface SortOrderListener {
        fun onSortOrderChanged(sortOrder: SortOrder)
    }
}

package com.dranovel.docscanner.ui.imageselection

/**
 * Hands a new item list to the pager adapter, refreshing it only when the list changed.
 */
class ItemsUpdateCoroutine(private val fragment: ImageSelectionFragment) {
  suspend operator fun invoke(items: List<ImageItem>) {
    // With no adapter yet, the list is dropped rather than kept for later.
    fragment.adapter.let { adapter ->
      if (adapter != null) {
        // Skip the refresh when the list is unchanged
        if (adapter.imageItems != items) {
          adapter.imageItems = items
          // Whole-set refresh because the list is replaced as a unit.
          adapter.notifyDataSetChanged()
        }
      }
    }
  }
}

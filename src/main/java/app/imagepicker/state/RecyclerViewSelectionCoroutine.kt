/*
 * Keeps the grid's selection marks in step with a new list of selected ids by diffing it against
 * the adapter's current list. Nothing happens while the adapter is null.
 */
package app.imagepicker.state

import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment

// Stores the new selection and rebinds the items that were deselected or are selected.
fun recyclerViewSelectionCoroutine(fragment: ImagePickerFragment): suspend (List<Long>) -> Unit = { selectedItemIds ->
    val adapter = fragment.adapter
    if (adapter != null) {
        // Lookups in a set take constant time, so the diff stays linear in the sizes of both
        // lists.
        val selectedSet = selectedItemIds.toSet()
        val deselectedIds = ArrayList<Long>()
        for (id in adapter.selectedItemIds) {
            if (!selectedSet.contains(id)) {
                deselectedIds.add(id)
            }
        }
        // The new list is assigned before any notify, so rebinding reads it. For example, old [1,
        // 2] and new [2, 3] rebind 1 first, then 2 and 3.
        adapter.selectedItemIds = selectedItemIds
        val viewHolders = adapter.viewHolders
        for (id in deselectedIds) {
            // Ids without a cached view holder in viewHolders are skipped.
            val position = viewHolders[id]?.adapterPosition
            if (position != null) {
                adapter.notifyItemChanged(position)
            }
        }
        for (id in selectedItemIds) {
            val position = viewHolders[id]?.adapterPosition
            if (position != null) {
                adapter.notifyItemChanged(position)
            }
        }
    }
}

/*
 * Syncs the workbench pager with a list of item ids and a requested page, where a negative
 * position means no page change.
 */
package com.dranovel.docscanner.ui.workbench

import com.dranovel.docscanner.ui.workbench.WorkbenchFragment.WorkbenchPagerAdapter

class ViewPagerCollector(
    private val adapter: WorkbenchPagerAdapter,
    private val fragment: WorkbenchFragment
) {
    suspend fun collect(itemIds: List<Long>, position: Int) {
        // List equality is element-wise, so an equal new list skips the adapter reset. A changed
        // list replaces the ids and jumps to the page without animation.
        if (itemIds != adapter.workbenchIds) {
            adapter.workbenchIds = itemIds
            adapter.notifyDataSetChanged()
            if (position >= 0) {
                fragment.binding.pager.setCurrentItem(position, false)
            }
        } else {
            // Same items: only scroll (animated) when the requested page differs
            val currentItem = fragment.binding.pager.currentItem
            if (position >= 0 && currentItem != position) {
                fragment.binding.pager.setCurrentItem(position, true)
            }
        }
    }
}

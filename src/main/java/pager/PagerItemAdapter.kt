/*
 * FragmentStateAdapter calls createFragment only for ids it has no fragment for, and uses
 * containsItem to drop fragments whose id has left items.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Shows a list of [PagerItem]s; the item ids keep each page's fragment across updates.
 */
class PagerItemAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var items: List<PagerItem> = emptyList()
        set(value) {
            field = value
            // Each assignment refreshes every page; moving an item changes its position but keeps
            // its fragment.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].createFragment()

    override fun getItemId(position: Int): Long = items[position].id

    override fun containsItem(itemId: Long): Boolean = items.any { it.id == itemId }
}

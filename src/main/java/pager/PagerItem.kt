package pager

import androidx.fragment.app.Fragment

/**
 * One page of a ViewPager2: a stable id and the factory of the page's fragment.
 */
data class PagerItem(
    val id: Long,
    val createFragment: () -> Fragment,
)

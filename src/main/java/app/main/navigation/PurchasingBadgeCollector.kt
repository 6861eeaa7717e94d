/*
 * Suspend callback that shows or hides the badge on the bottom navigation item
 * R.id.checkInTabFragment, following the Boolean it receives.
 */
package app.main.navigation

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.TabHostFragment
import app.databinding.MainScreenBinding

class PurchasingBadgeCollector(private val fragment: TabHostFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        val binding = fragment.binding!! as MainScreenBinding
        // getOrCreateBadge makes the badge on the first call and returns that same badge
        // afterwards, so later calls only toggle its visibility.
        val badgeDrawable = binding.bottomNavigation.getOrCreateBadge(R.id.checkInTabFragment)
        badgeDrawable.setVisible(value)
    }
}

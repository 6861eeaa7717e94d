package tabhost

import android.view.MenuItem
import androidx.navigation.NavController
import app.main.navigation.popBackStackTo
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.google.android.material.navigation.NavigationBarView
import tabs.TabPage

/**
 * A tab tap switches to the tab's screen (each tab keeps its own back stack).
 */
class TabSelectedListener(private val navController: NavController) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        navController.popBackStackTo(item.itemId)
        return true
    }
}

/**
 * Tapping the current tab again goes back to that tab's first screen; on that screen it brings the
 * page back to its start.
 */
class ReselectListener(private val fragment: TabHostFragment) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        if (fragment.navController?.popBackStack(item.itemId, false) != true) {
            (fragment.currentChildFragment() as? TabPage)?.onRefresh()
        }
    }
}

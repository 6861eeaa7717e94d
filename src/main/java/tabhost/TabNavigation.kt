package tabhost

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.google.android.material.navigation.NavigationBarView

/**
 * True when this destination is the given one or lies inside it (a tab's nested graph).
 */
fun NavDestination.hasDestination(destinationId: Int): Boolean = hierarchy.any { it.id == destinationId }

/**
 * Shows the given destination: back to it when it is on the back stack, else navigates to it.
 */
fun NavController.popBackStackTo(destinationId: Int) {
    if (!popBackStack(destinationId, false)) {
        navigate(destinationId)
    }
}

/**
 * A tab tap switches to the tab's screen, keeping one entry per tab above the start tab.
 */
class TabSelectedListener(private val navController: NavController) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.findStartDestination().id, false)
            .build()
        return try {
            navController.navigate(item.itemId, null, options)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}

/**
 * Tapping the current tab again goes back to that tab's first screen.
 */
class ReselectListener(private val fragment: TabHostFragment) : NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        fragment.navController?.popBackStack(item.itemId, false)
    }
}

package checkin

import app.main.navigation.TabHostToCheckInDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.checkin.CheckInFragment
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Opens the daily check-in from the tab host (the docscanner://check-in link); kind is the
 * caller's code.
 */
class CheckInAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val navController = activity.navController
        // Screens above the tab host are closed first, so back from check-in returns to the tabs.
        navController.popBackStack(R.id.tabHostFragment, false)
        navController.navigate(
            TabHostToCheckInDirections(
                CheckInFragment.Arguments(TransitionOptions.SharedAxis(MaterialSharedAxis.Y, false)),
            ),
        )
    }
}

/*
 * Extension functions that let a fragment navigate through its NavHostFragment's controller once
 * the fragment is resumed. The forward and up helpers read the class name of the current fragment
 * or dialog destination and act only when it equals this fragment's class, so a late or repeated
 * call from a screen no longer on top is dropped. The home helper skips that check; it applies an
 * exit transition and pushes a fresh tab host set to the home tab.
 */
package app.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.MainTab
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions

fun Fragment.navigateSafe(
    directions: NavDirections,
) {
    // This is the runtime subclass name, read before launching, so it matches only a destination
    // whose className is this exact class.
    val currentClassName = this@navigateSafe::class.java.name
    lifecycleScope.launchWhenResumed {
        val navController = NavHostFragment.findNavController(this@navigateSafe)
        // This is null when there is no current destination or it is of another kind; the
        // comparison then fails and nothing happens.
        val parentClassName = (navController.currentDestination as? FragmentNavigator.Destination)?.className
            ?: (navController.currentDestination as? DialogFragmentNavigator.Destination)?.className

        // Only navigate while this fragment is still the current destination
        if (parentClassName == currentClassName) {
            navController.navigate(
                resId = directions.actionId,
                args = directions.arguments,
                navOptions = null,
            )
        }
    }
}

fun Fragment.navigateToHome() {
    val transitionOptions = TransitionOptions.SharedAxis(2, false)
    transitionOptions.applyExitTransition(this@navigateToHome)

    lifecycleScope.launchWhenResumed {
        // TabHostFragment reads the transition and starting tab from this "mavericks:arg" key.
        val arguments =
            bundleOf(
                "mavericks:arg" to TabHostFragment.Arguments(
                    transitionOptions,
                    MainTab.Home,
                ),
            )
        val navController = NavHostFragment.findNavController(this@navigateToHome)
        navController.navigate(
            resId = R.id.action_global_tabHostFragment,
            args = arguments,
            navOptions = navOptions {
                // Any tabHostFragment already on the back stack is popped along with everything
                // above it, so only the new one remains.
                popUpTo(R.id.tabHostFragment) {
                    inclusive = true
                }
            },
        )
    }
}

fun Fragment.navigateUpSafe() {
    val currentClassName = this@navigateUpSafe::class.java.name
    lifecycleScope.launchWhenResumed {
        val navController = NavHostFragment.findNavController(this@navigateUpSafe)
        val parentClassName = (navController.currentDestination as? FragmentNavigator.Destination)?.className
            ?: (navController.currentDestination as? DialogFragmentNavigator.Destination)?.className

        if (parentClassName == currentClassName) {
            // Up pops this screen, or at the graph's start rebuilds the task of a deep link.
            navController.navigateUp()
        }
    }
}

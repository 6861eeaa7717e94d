/*
 * Navigation helpers: hasDestination matches an id against a destination and each of its parents,
 * and popBackStackTo navigates to a destination after popping back to the graph's start
 * destination.
 */
package app.main.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions

internal fun NavDestination.hasDestination(destinationId: Int): Boolean {
  return hierarchy.any { it.id == destinationId }
}

internal fun NavController.popBackStackTo(destinationId: Int) {
  // The pop target is the start destination, not the current one; inclusive false keeps that start
  // entry on the stack.
  val currentDestId = graph.findStartDestination().id
  val inclusive = false
  val saveState = true
  val navOptions = NavOptions.Builder()
    .setLaunchSingleTop(true)
    .setRestoreState(true)
    .setPopUpTo(currentDestId, inclusive, saveState)
    .build()
  // An IllegalArgumentException from navigate, for example for an id the graph does not know, is
  // swallowed, so the call does nothing.
  try {
    navigate(destinationId, args = null, navOptions = navOptions)
    currentDestination?.hasDestination(destinationId)
  } catch (e: IllegalArgumentException) {
    // Ignore
  }
}

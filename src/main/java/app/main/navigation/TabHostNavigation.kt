/*
 * Extension functions on the tab host that open the check-in and search screens, each first
 * applying a shared-axis exit transition to the tab host and then passing those options in the
 * destination's arguments.
 */
package app.main.navigation

import app.ui.navigateSafe
import com.google.android.material.transition.MaterialSharedAxis
import com.dranovel.docscanner.ui.checkin.CheckInFragment
import com.dranovel.docscanner.ui.main.TabHostFragment
import com.dranovel.docscanner.ui.search.SearchFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions

fun TabHostFragment.navigateToCheckIn() {
  val transitionOptions =
      TransitionOptions.SharedAxis(axis = MaterialSharedAxis.Y, reverse = false).also {
        // also returns the options after applying the exit transition, so the object given to the
        // destination is the one already applied here.
        it.applyExitTransition(this)
      }

  navigateSafe(
      TabHostToCheckInDirections(CheckInFragment.Arguments(transitionOptions = transitionOptions)),
  )
}

fun TabHostFragment.navigateToSearch() {
  val transitionOptions =
      TransitionOptions.SharedAxis(axis = MaterialSharedAxis.Z, reverse = false).also {
        it.applyExitTransition(this)
      }

  navigateSafe(
      ActionTabHostToSearch(
          mavericksArg = SearchFragment.Arguments(transitionOptions = transitionOptions)),
  )
}

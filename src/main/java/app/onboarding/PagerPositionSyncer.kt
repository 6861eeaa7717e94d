/*
 * Moves the pager to pageState's index; the equality check skips updates from swipes the pager
 * already shows.
 */
package app.onboarding

import com.dranovel.docscanner.ui.onboarding.OnboardingActivity

class PagerPositionSyncer(private val activity: OnboardingActivity) {

    fun invokeSuspend(position: Int) {
        if (activity.binding.pager.currentItem != position) {
            activity.binding.pager.setCurrentItem(position)
        }
    }
}

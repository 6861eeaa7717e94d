/*
 * On the last page, shows only the start button; on any other page, shows next and skip and hides
 * start.
 */
package app.onboarding

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity

class SetupButtonsCollector(private val activity: OnboardingActivity) {

    fun invokeSuspend(position: Int) {
        val lastPage = position == activity.viewPagerItems.lastIndex
        activity.binding.nextButton.isVisible = !lastPage
        activity.binding.startButton.isVisible = lastPage
        activity.binding.skipButton.isVisible = !lastPage
    }
}

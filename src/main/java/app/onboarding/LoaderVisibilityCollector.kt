/*
 * Shows the progress bar while loading is true and makes it gone when false.
 */
package app.onboarding

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity

class LoaderVisibilityCollector(private val activity: OnboardingActivity) {

    fun invokeSuspend(loading: Boolean) {
        activity.binding.progressBar.isVisible = loading
    }
}

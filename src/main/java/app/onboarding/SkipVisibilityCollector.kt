/*
 * True hides the whole container but keeps its layout space; false shows it again.
 */
package app.onboarding

import androidx.core.view.isInvisible
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity

class SkipVisibilityCollector(private val activity: OnboardingActivity) {

    fun invokeSuspend(skipButtonVisible: Boolean) {
        activity.binding.container.isInvisible = skipButtonVisible
    }
}

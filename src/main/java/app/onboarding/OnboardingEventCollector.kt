/*
 * Handles the view model's navigation event. It marks onboarding completed, then replaces the
 * onboarding screen with either the purchasing screen or the main screen, depending on the event's
 * offer flag.
 */
package app.onboarding

import app.onboarding.OnboardingViewModel.OnboardingViewModelEvent
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity

class OnboardingEventCollector(private val activity: OnboardingActivity) {

    fun invokeSuspend(result: OnboardingViewModelEvent) {
        val withOffer = when (result) {
            is OnboardingViewModelEvent.ShowSpecialOffer -> result.showSpecialOffer
        }
        // This is set before navigating, so it is stored whichever screen opens next.
        activity.appSettings.isOnboardingCompleted = true

        val intent: android.content.Intent
        if (withOffer) {
            val args = PurchasingActivity.Arguments("onboarding", true, true, false)
            intent = android.content.Intent(activity, PurchasingActivity::class.java)
            intent.putExtra("@args", args)
        } else {
            intent = android.content.Intent(activity, MainActivity::class.java)
        }
        activity.startActivity(intent)
        // Finishing the activity keeps Back from returning to onboarding.
        activity.finish()
    }
}

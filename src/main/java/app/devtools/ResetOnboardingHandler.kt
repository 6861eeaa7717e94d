/*
 * Clearing debugPrefs.isOnboardingCompleted makes onboarding count as not done; a toast confirms
 * it, and returning true marks the click as handled.
 */
package app.devtools

import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment

/**
 * Dev tools: the next launch opens the onboarding again.
 */
internal class ResetOnboardingHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.debugPrefs.isOnboardingCompleted = false
        fragment.showToast("Onboarding reset")
        return true
    }
}

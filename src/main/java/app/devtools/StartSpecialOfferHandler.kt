/*
 * Asks specialOfferManager to start a FrequentUses offer lasting 30 * 60 = 1800 seconds from the
 * current wall-clock time in milliseconds. A toast then says whether it started or one was already
 * running.
 */
package app.devtools

import androidx.preference.Preference
import app.premium.PromptKind
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment

/**
 * Dev tools: starts the special offer now (30 minutes) unless one is running.
 */
internal class StartSpecialOfferHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val started = fragment.specialOfferManager.tryStartSpecialOffer(PromptKind.FrequentUses, 30 * 60, System.currentTimeMillis())
        fragment.showToast(if (started) "Special offer started" else "Special offer running")
        return true
    }
}

/*
 * Ends the offer through specialOfferManager and always shows the stopped toast, whatever
 * stopSpecialOffer found; true marks the click as handled.
 */
package app.devtools

import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment

/**
 * Dev tools: ends the running special offer.
 */
internal class StopSpecialOfferHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.specialOfferManager.stopSpecialOffer()
        fragment.showToast("Special offer stopped")
        return true
    }
}

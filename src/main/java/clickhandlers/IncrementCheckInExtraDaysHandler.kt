package clickhandlers

import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment

/**
 * Dev tools: one more day added to the check-in's debug day offset; the title shows the new count.
 */
class IncrementCheckInExtraDaysHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.debugPrefs.checkInExtraDaysForDebug += 1
        fragment.updateExtraDaysSummary()
        return true
    }
}

package preferencehandlers

import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment

/**
 * Dev tools: the capture tutorial shows again on the next camera start.
 */
class ClearCaptureTutorialHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.debugPrefs.didCaptureTutorial = false
        fragment.showToast("cleared")
        return true
    }
}

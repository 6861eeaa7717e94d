package checkinreset

import androidx.preference.Preference
import app.checkin2.CheckInState
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment

/**
 * Dev tools: the check-in streak, dates and claimed rewards start over.
 */
class ResetCheckInStateHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.reviewManager.updateState(CheckInState())
        fragment.showToast("CheckIn state reset")
        return true
    }
}

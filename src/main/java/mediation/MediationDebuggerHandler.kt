package mediation

import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import com.google.android.gms.ads.MobileAds

/**
 * Dev tools: opens the ad SDK's inspector of the mediation setup; kind is the caller's code.
 */
class MediationDebuggerHandler(private val fragment: DevToolsPreferenceFragment, private val kind: Int) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        MobileAds.openAdInspector(fragment.requireContext()) { error ->
            if (error != null) fragment.showToast(error.message)
        }
        return true
    }
}

package clickhandlers

import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment

/**
 * Dev tools: every product the purchase manager knows goes back to not purchased.
 */
class RemovePurchaseHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.fileStorage.removePurchases()
        fragment.showToast("Purchase removed")
        return true
    }
}

package app.devtools

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import kotlinx.coroutines.launch

/**
 * Dev tools: runs [ResetAlraLiaAction] on the fragment's lifecycle scope (clears the gifted premium history, expiry and the old premium store).
 */
internal class ResetGiftedPremiumHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.lifecycleScope.launch { ResetAlraLiaAction(fragment).run() }
        return true
    }
}

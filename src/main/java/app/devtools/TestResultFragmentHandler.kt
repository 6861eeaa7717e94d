package app.devtools

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import kotlinx.coroutines.launch

/**
 * Dev tools: runs [TestResultFragmentAction] on the fragment's lifecycle scope (opens the result screen of a random document).
 */
internal class TestResultFragmentHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.lifecycleScope.launch { TestResultFragmentAction(fragment).run() }
        return true
    }
}

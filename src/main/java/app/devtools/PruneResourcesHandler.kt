package app.devtools

import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import kotlinx.coroutines.launch

/**
 * Dev tools: runs [PruneResourcesAction] on the fragment's lifecycle scope (removes the pending documents and the image files no page uses).
 */
internal class PruneResourcesHandler(private val fragment: DevToolsPreferenceFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.lifecycleScope.launch { PruneResourcesAction(fragment).run() }
        return true
    }
}

package restore

import androidx.preference.Preference
import com.dranovel.docscanner.ui.settings.SettingsPreferenceFragment

/**
 * 'Restore data' in the settings: opens the file picker for a backup file; the fragment's picker
 * callback opens the restore dialog on the picked file.
 */
class RestoreDataClickListener(private val fragment: SettingsPreferenceFragment, val kind: Int) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.permissionsLauncher.launch("*/*")
        return true
    }
}

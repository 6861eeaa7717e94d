/*
 * Builds the settings list from an XML resource and gives each preference its behaviour: theme and
 * language changes, a scanning engine choice gated by a compatibility dialog, and dialogs for page
 * size, backup and restore. The engine check round-trips through a child fragment result. The
 * dialog is shown with a fixed request key, and the listener registered in onCreate under that key
 * writes the engine and preview values when the result arrives. A content picker registered at
 * construction opens the restore dialog with any picked Uri.
 */
package com.dranovel.docscanner.ui.settings

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.util4.CompatError
import app.features.showDomainErrorFromFragment
import com.airbnb.mvrx.Mavericks
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.preference.MaterialPreferenceFragment
import app.di.ScanSettingsStore
import kotlinx.coroutines.launch
import language.LanguageChangeListener
import org.koin.android.ext.android.inject
import app.settings.setupDefaultPageSize
import restore.RestoreDataClickListener
import app.settings2.SettingsStore
import com.dranovel.docscanner.ui.backup.BackupDataDialogFragment
import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment
import scanner.ScanEngineType

class SettingsPreferenceFragment : MaterialPreferenceFragment() {
    val aiCompatViewModel by inject<ScanSettingsStore>()
    val billingManager by inject<SettingsStore>()
    /**
     * Registered in a field initializer, before the fragment is created, as activity result
     * registration requires. A null Uri means nothing was picked and is ignored.
     */
    val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                RestoreDataDialogFragment().apply {
                    arguments = bundleOf(Mavericks.KEY_ARG to RestoreDataDialogFragment.Arguments(uri))
                }.show(childFragmentManager, null)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This fragment is the lifecycle owner, so a result that arrives while it is stopped waits
        // until it is started again. A missing isCompat flag counts as not compatible and shows
        // the error.
        childFragmentManager.setFragmentResultListener("SettingsPreference_AICompat", this) { _, result ->
            if (result.getBoolean("isCompat", false)) {
                billingManager.markAIEngineCompat()
                // Setting the value in code does not fire the change listener, so AI is stored
                // here without reopening the check dialog.
                findPreference<ListPreference>("scanning_engine")!!.value = ScanEngineType.AI.label
                findPreference<SwitchPreferenceCompat>("use_scan_preview")!!.isChecked = true
            } else {
                showDomainErrorFromFragment(CompatError)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.local_preferences, rootKey)

        run {
            // Theme
            val preference = findPreference<ListPreference>("theme")!!
            preference.setOnPreferenceChangeListener { _, newValue ->
                val stringValue = newValue as String
                val mode =
                    when (stringValue) {
                        "light" ->
                            AppCompatDelegate.MODE_NIGHT_NO
                        "dark" ->
                            AppCompatDelegate.MODE_NIGHT_YES
                        else ->
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                // Only a mode that differs from the current default is applied, because setting it
                // can recreate running activities. For example, picking "dark" while already
                // MODE_NIGHT_YES does nothing, and any value other than "light" or "dark" follows
                // the system.
                if (AppCompatDelegate.getDefaultNightMode() != mode) {
                    AppCompatDelegate.setDefaultNightMode(mode)
                }
                // Returning true lets the preference persist the chosen string.
                true
            }
        }

        run {
            // App language
            val preference = findPreference<ListPreference>("app_lang")!!
            preference.onPreferenceChangeListener = LanguageChangeListener(this)
        }

        run {
            // Scanning Engine
            val preference = findPreference<ListPreference>("scanning_engine")!!
            preference.setOnPreferenceChangeListener { _, newValue ->
                // Choosing the AI engine first runs the compatibility check; its result handler
                // above sets the value, so the choice itself is not stored here.
                if (newValue == ScanEngineType.AI.label) {
                    // The dialog receives the same request key that the onCreate listener waits
                    // on. If the two strings differ, the result is never handled.
                    CheckAIEngineCompatDialogFragment().apply {
                        arguments = bundleOf(Mavericks.KEY_ARG to CheckAIEngineCompatDialogFragment.Arguments("SettingsPreference_AICompat"))
                    }.show(childFragmentManager, null)
                    false
                } else {
                    true
                }
            }
        }

        run {
            // 'Use scan preview'
            val preference = findPreference<SwitchPreferenceCompat>("use_scan_preview")!!
            // On devices flagged low memory the switch is hidden, not removed, so the compat
            // handler can still set it checked.
            preference.isVisible = !DocScannerApp.lowMemoryDevice
        }

        run {
            // 'Default page size'
            val preference = findPreference<Preference>("default_page_size")!!
            preference.setOnPreferenceClickListener {
                DefaultPageSizePreferenceDialogFragment().show(childFragmentManager, null)
                true
            }
            // setupDefaultPageSize runs with the preference and the ScanSettingsStore in the
            // lifecycle scope, which cancels it if the fragment is destroyed first.
            lifecycleScope.launch { setupDefaultPageSize(preference, aiCompatViewModel) }
        }

        run {
            // 'Backup data'
            val preference = findPreference<Preference>("backup_data")!!
            preference.setOnPreferenceClickListener {
                BackupDataDialogFragment().show(childFragmentManager, null)
                true
            }
        }

        run {
            // 'Restore data'
            val preference = findPreference<Preference>("restore_data")!!
            preference.onPreferenceClickListener = RestoreDataClickListener(this, 3)
        }
    }
}

package com.dranovel.docscanner.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.folder.callbacks.MultiCallbackAdapter
import app.folder.callbacks.SettingsCompatHandler
import com.applovin.impl.I7_2
import com.applovin.impl.sdk.ad.n_2
import com.applovin.impl.sdk.ad.p_2
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.preference.MaterialPreferenceFragment
import app.di.ScanSettingsStore
import kotlinx.coroutines.launch
import language.LanguageChangeListener
import org.koin.android.ext.android.inject
import app.settings.SetupDefaultPageSizeContinuation
import restore.RestoreDataClickListener
import app.settings2.SettingsStore

class SettingsPreferenceFragment : MaterialPreferenceFragment() {
    val aiCompatViewModel by inject<ScanSettingsStore>()
    val billingManager by inject<SettingsStore>()
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    val permissionsLauncher =
        registerForActivityResult(g.b_2(), MultiCallbackAdapter(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Results for this key are delivered only while this fragment's lifecycle is at least
        // STARTED.
        childFragmentManager.setFragmentResultListener("SettingsPreference_AICompat", this, SettingsCompatHandler(this))
    }

    override fun onCreatePreferences(rootKey: String?) {
        // Each findPreference below uses !!, so a key missing from this XML throws when the screen
        // opens.
        setPreferencesFromResource(R.xml.local_preferences, rootKey)

        run {
            // Theme
            val preference = findPreference<ListPreference>("theme")!!
            preference.setOnPreferenceChangeListener { _, newValue ->
                val stringValue = newValue as String
                // Any value other than "light" or "dark" falls back to following the system
                // setting.
                val mode =
                    when (stringValue) {
                        "light" ->
                            AppCompatDelegate.MODE_NIGHT_NO
                        "dark" ->
                            AppCompatDelegate.MODE_NIGHT_YES
                        else ->
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                // Only changes the mode when it differs, so choosing the current value applies
                // nothing.
                if (AppCompatDelegate.getDefaultNightMode() != mode) {
                    AppCompatDelegate.setDefaultNightMode(mode)
                }
                // Returning true lets the preference store the new value.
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
            preference.onPreferenceChangeListener = I7_2(preference, this)
        }

        run {
            // 'Use scan preview'
            val preference = findPreference<SwitchPreferenceCompat>("use_scan_preview")!!
            // Hidden on lower end devices; the stored value is left as it is.
            preference.isVisible = !DocScannerApp.isLowerEndDevice
        }

        run {
            // 'Default page size'
            val preference = findPreference<Preference>("default_page_size")!!
            preference.onPreferenceClickListener = p_2(this)
            // Runs on lifecycleScope, so it is cancelled when this fragment is destroyed.
            lifecycleScope.launch(block = SetupDefaultPageSizeContinuation(preference, this, null))
        }

        run {
            // 'Backup data'
            val preference = findPreference<Preference>("backup_data")!!
            preference.onPreferenceClickListener = n_2(this, 1)
        }

        run {
            // 'Restore data'
            val preference = findPreference<Preference>("restore_data")!!
            preference.onPreferenceClickListener = RestoreDataClickListener(this, 3)
        }
    }
}

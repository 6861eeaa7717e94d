/*
 * Keeps the default page size preference summary in step with the stored page size setting while
 * collecting its values.
 */
package app.settings

import androidx.preference.Preference
import app.di.ScanSettingsStore
import app.pagesize.PageSizes
import com.dranovel.docscanner.ui.settings.SettingsPreferenceFragment

suspend fun SettingsPreferenceFragment.setupDefaultPageSize(defaultPageSizePreference: Preference, settingsStore: ScanSettingsStore): Unit =
    settingsStore.pageSizeSetting.stateHolder.value.collect { value ->
        val pageSize = PageSizes.defaultSizes.value.find { it.size === value }?.title?.let { getString(it) }
        // Sizes are matched by identity, and a value with no match leaves the summary null.
        defaultPageSizePreference.summary = pageSize
    }

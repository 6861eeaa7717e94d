/*
 * Checks how DocScannerApp starts under Robolectric. Koin runs with the app's stores, and a first
 * launch stores the install version, the version code and the first open time. With no stored
 * theme, night mode follows the system. The second test stands in for a restart: it clears
 * firstLaunch, stops Koin and calls onCreate again. It then checks that the first open time is
 * kept and the stored Dark theme is applied.
 */
package com.dranovel.docscanner

import androidx.appcompat.app.AppCompatDelegate
import app.di.ScanSettingsStore
import app.premium.PremiumUpgradeManager
import app.settings2.CounterStore
import app.settings2.SettingsStore
import app.theme.ThemeMode
import com.dranovel.docscanner.platform.datastore.AppDatastoreImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DocScannerAppTest {

    @Test
    fun onCreateStartsTheAppAndStoresFirstLaunchValues() {
        // Koin is already running when the test starts, because the application was created before
        // it.
        val koin = GlobalContext.get()

        // DI runs with the app's own stores
        val settings = koin.get<SettingsStore>()
        // The settings store is the app's own AppDatastoreImpl.
        assertTrue(settings is AppDatastoreImpl)
        assertNotNull(koin.get<CounterStore>())
        assertNotNull(koin.get<PremiumUpgradeManager>())

        // first launch: version and open time stored, the flag set
        assertTrue(DocScannerApp.firstLaunch)
        assertEquals("26.3.1", settings.firstInstallVersion)
        assertEquals(85, settings.firstInstallVersionCode)
        assertNotNull(settings.firstOpenTimeSec)

        // no "theme" preference: night mode follows the system
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun laterStartKeepsFirstValuesAndAppliesTheThemeSetting() {
        val app = RuntimeEnvironment.getApplication() as DocScannerApp
        // Recorded before the restart so it can be compared afterwards.
        val firstOpen = GlobalContext.get().get<SettingsStore>().firstOpenTimeSec
        // the theme as the settings screen stores it
        GlobalContext.get().get<ScanSettingsStore>().themeSetting.saveValue(ThemeMode.Dark)

        // the process starts again
        DocScannerApp.firstLaunch = false
        // Koin is stopped so that onCreate can start it again from scratch.
        stopKoin()
        app.onCreate()

        assertFalse(DocScannerApp.firstLaunch)
        assertEquals(firstOpen, GlobalContext.get().get<SettingsStore>().firstOpenTimeSec)
        // The stored Dark theme maps to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}

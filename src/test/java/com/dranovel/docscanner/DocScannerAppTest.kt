package com.dranovel.docscanner

import androidx.appcompat.app.AppCompatDelegate
import app.analytics.Events
import app.premium.PremiumUpgradeManager
import app.settings2.CounterStore
import app.settings2.SettingsStore
import com.dranovel.docscanner.platform.datastore.AppDatastoreImpl
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DocScannerAppTest {

    @Test
    fun onCreateStartsTheAppAndStoresFirstLaunchValues() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DocScannerApp)
        val koin = GlobalContext.get()

        // DI runs with the app's own stores
        val settings = koin.get<SettingsStore>()
        assertTrue(settings is AppDatastoreImpl)
        assertNotNull(koin.get<CounterStore>())
        assertNotNull(koin.get<PremiumUpgradeManager>())

        // first launch: version and open time stored, the flag set
        assertTrue(DocScannerApp.firstLaunch)
        assertEquals("26.3.1", settings.firstInstallVersion)
        assertEquals(85, settings.firstInstallVersionCode)
        assertNotNull(settings.firstOpenTimeSec)

        // analytics through the stand-in, with the install user properties
        assertNotNull(Events.logger)
        val properties = FirebaseAnalytics.getInstance(app).userProperties
        assertEquals("26.3.1", properties["first_install_version"])
        assertEquals("85", properties["first_install_ver_code"])

        // no "theme" preference: night mode follows the system
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        ShadowLooper.idleMainLooper()
    }
}

/*
 * Checks that a scan setting falls back to its default when the stored code is unknown. It also
 * checks that AlraLiaMigration moves a stored premium expiry from seconds to milliseconds, and
 * that it leaves an expired one out. The settings store and the premium expiry are taken from the
 * app's DI through GlobalContext.
 */
package app.di

import androidx.preference.PreferenceManager
import app.document.ui.ImageQuality
import app.document.ui.PaperSize
import app.migration2.AlraLiaMigration
import gifting.GiftedPremiumExpiry
import imagefilter.FilterMode
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScanSettingsAndMigrationTest {
    /**
     * A getter, so the application is looked up again on each use.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun unknownStoredCodeFallsBackToTheDefault() {
        // commit() writes synchronously, so the stored "sepia" is in place before the setting
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("color_mode", "sepia").commit()
        assertEquals(ColorMode.Color, ScanSettingsStore(GlobalContext.get().get()).colorModeSetting.get())
    }

    @Test
    fun alraLiaMigrationMovesAnUnexpiredPremiumInMillis() {
        // Set to one day (86,400 s) from now, in seconds.
        val expiresAtSeconds = System.currentTimeMillis() / 1000 + 86_400
        context.getSharedPreferences("premium_status", 0).edit()
            .putLong("expires_at", expiresAtSeconds)
            .putStringSet("redeem_codes", setOf("CODE1"))
            .commit()
        // The history store refuses the main thread, as the app's migrations run off it.
        thread { AlraLiaMigration().run() }.join()
        // An expiry in seconds, E, is read back as E × 1000 milliseconds.
        assertEquals(expiresAtSeconds * 1000, GlobalContext.get().get<GiftedPremiumExpiry>().expiryFlow.value)
    }

    @Test
    fun alraLiaMigrationSkipsAnExpiredPremium() {
        // 1,000 seconds after the epoch is long past.
        context.getSharedPreferences("premium_status", 0).edit().putLong("expires_at", 1_000L).commit()
        AlraLiaMigration().run()
        // The expired premium leaves the expiry flow at null.
        assertEquals(null, GlobalContext.get().get<GiftedPremiumExpiry>().expiryFlow.value)
    }
}

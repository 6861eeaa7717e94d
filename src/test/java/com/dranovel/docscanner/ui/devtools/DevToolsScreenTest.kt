/*
 * Opens the dev tools screen as the start destination of the main graph. It seeds check-in,
 * onboarding and gifted-premium state in the stores from Koin. It then clicks four dev tools
 * preferences and checks that each store was reset and that the extra-days title counts one
 * increment. Because premium can still be active right after the clicks, the test polls the
 * premium state and idles the main looper between checks before asserting.
 */
package com.dranovel.docscanner.ui.devtools

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.alralia.AlraLiaStateProvider
import app.checkin2.CheckInState
import app.checkin2.CheckInStateHolder
import app.settings2.SettingsStore
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import gifting.GiftedPremiumExpiry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The dev tools screen (its graph destination; no first-commit line opens it): its preferences reset the stores. */
@RunWith(RobolectricTestRunner::class)
class DevToolsScreenTest {
    @Test
    fun devToolsResetCheckInOnboardingAndGiftedPremium() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_navigation)
        graph.setStartDestination(R.id.devToolsFragment)
        // Passes the arguments under the mavericks:arg bundle key, which Mavericks reads fragment
        // arguments from.
        host.navController.setGraph(graph, bundleOf("mavericks:arg" to DevToolsFragment.Arguments(TransitionOptions.SharedAxis(0, true))))
        shadowOf(Looper.getMainLooper()).idle()
        // The host's only child is the dev tools screen; its preferences sit in a nested fragment
        // container.
        val devTools = host.childFragmentManager.fragments.single() as DevToolsFragment
        val preferences = devTools.childFragmentManager.findFragmentById(R.id.fragment_container) as DevToolsPreferenceFragment

        val checkIn = GlobalContext.get().get<CheckInStateHolder>()
        // A non-default check-in state, so the reset has something to clear.
        checkIn.updateState(CheckInState(lastCheckInDate = LocalDate.now(), lastStreak = 3, longestStreak = 3))
        val settings = GlobalContext.get().get<SettingsStore>()
        settings.isOnboardingCompleted = true
        val expiry = GlobalContext.get().get<GiftedPremiumExpiry>()
        // The expiry is 86_400_000 ms (one day) ahead, so premium is active before the reset.
        expiry.setExpiresAt(System.currentTimeMillis() + 86_400_000L)

        for (key in listOf("reset_check_in_state", "reset_onboarding", "reset_gifted_premium", "incr_check_in_extra_days")) {
            // Each preference key is the list entry prefixed with dev_tools_, and the clicks run
            // in list order.
            preferences.findPreference<Preference>("dev_tools_$key")!!.performClick()
        }
        // The gifted-premium reset clears the history on the IO dispatcher first.
        val deadline = System.currentTimeMillis() + 10_000
        while (GlobalContext.get().get<AlraLiaStateProvider>().currentState().isActive && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Idling runs main-thread work posted while the reset completes.
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(CheckInState(), checkIn.getStateFlow().value)
        assertFalse(settings.isOnboardingCompleted)
        assertFalse(GlobalContext.get().get<AlraLiaStateProvider>().currentState().isActive)
        // One click on incr_check_in_extra_days gives a count of 1 in the title.
        assertEquals("Increase CheckIn extra days (1)", preferences.findPreference<Preference>("dev_tools_incr_check_in_extra_days")!!.title)
    }
}

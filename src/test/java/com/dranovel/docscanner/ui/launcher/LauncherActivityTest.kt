/*
 * Launches LauncherActivity and reads where it routes: to onboarding on a first run, and to
 * MainActivity once the onboarding flag is set. launch advances the main looper by six seconds,
 * more than the routing wait, then takes the intent the activity started. The first launch must
 * also finish itself.
 */
package com.dranovel.docscanner.ui.launcher

import android.content.Intent
import android.os.Looper
import app.settings2.SettingsStore
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    private fun launch(): Pair<LauncherActivity, Intent> {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The first run waits for the app (at most 4.5 s) before it routes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun firstRunOpensOnboardingAndOnceItIsDoneMain() {
        val (first, toOnboarding) = launch()
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)
        assertTrue(first.isFinishing)

        // Set through the DI SettingsStore between launches, so only the second launch sees
        // onboarding as completed.
        GlobalContext.get().get<SettingsStore>().isOnboardingCompleted = true
        val (_, toMain) = launch()
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
    }
}

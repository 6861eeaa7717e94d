package com.dranovel.docscanner

import com.dranovel.docscanner.platform.datastore.AppDatastoreImpl
import com.dranovel.docscanner.platform.datastore.CheckInStateStoreImpl
import com.dranovel.docscanner.platform.datastore.UsageDatastoreImpl
import app.checkin2.CheckInState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun settingsStoreKeepsValuesInANewInstance() {
        AppDatastoreImpl(context).apply {
            isOnboardingCompleted = true
            installSource = "com.android.vending"
            markDidCropMode()
        }
        val again = AppDatastoreImpl(context)
        assertTrue(again.isOnboardingCompleted)
        assertEquals("com.android.vending", again.installSource)
        assertTrue(again.didCropMode)
    }

    @Test
    fun counterStoreCountsLaunchesAndDocuments() {
        val before = UsageDatastoreImpl(context)
        val launches = before.appLaunchCount
        before.increment()
        before.reset()
        val again = UsageDatastoreImpl(context)
        assertEquals(launches + 1, again.appLaunchCount)
        assertEquals(1, again.documentCreationCount)
    }

    @Test
    fun checkInStateSurvivesANewInstance() {
        val state = CheckInState(
            lastCheckInDate = LocalDate.of(2026, 12, 16),
            lastStreak = 3,
            longestStreak = 7,
            checkInDates = setOf("2026-12-15", "2026-12-16"),
            claimedRewardStreaks = setOf("3"),
        )
        CheckInStateStoreImpl(context).updateState(state)
        assertEquals(state, CheckInStateStoreImpl(context).getStateFlow().value)
    }
}

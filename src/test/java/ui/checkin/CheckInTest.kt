/*
 * Tests the daily check-in screen with the time server started by StandInServer, whose URL is
 * written into CheckInUseCase's preferences before each open. Tests seed the check-in state
 * through CheckInStateHolder, open the fragment in a fresh activity and tap its Compose button by
 * its label. They then check the view model's state, the dialogs and toasts shown, SettingsStore
 * flags, GiftedPremiumExpiry and WorkManager's unique work.
 */
package ui.checkin

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.checkin2.CheckInState
import app.checkin2.CheckInStateHolder
import app.settings2.SettingsStore
import checkin.CheckInUseCase
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.tapCompose
import com.dranovel.docscanner.ui.checkin.CheckInFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import gifting.GiftedPremiumExpiry
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate
import timeserver.StandInServer

/** The daily check-in screen against the stand-in time server: streak, rewards, errors, reminder. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start()
    /**
     * The state holder the screen reads. Tests seed it with updateState before open(), so the
     * status refresh on opening sees it.
     */
    private val store = GlobalContext.get().get<CheckInStateHolder>()
    private val settings = GlobalContext.get().get<SettingsStore>()

    @After
    fun stop() = server.close()

    /**
     * commit() stores the URL synchronously, so it is in place before the screen queries the time.
     */
    private fun timeServer(url: String) =
        app.getSharedPreferences(CheckInUseCase.PREFS_NAME, 0).edit().putString(CheckInUseCase.KEY_TIME_SERVER_URL, url).commit()

    private fun open(): CheckInFragment {
        timeServer(server.url("/time"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CheckInFragment().apply {
            arguments = Bundle().apply {
                putParcelable(Mavericks.KEY_ARG, CheckInFragment.Arguments(TransitionOptions.SharedAxis(1, false)))
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The first frames: the screen composes and refreshes its status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return fragment
    }

    /** Taps the screen's check-in button. */
    private fun CheckInFragment.tapCheckIn() {
        // tapCompose returns whether the tap landed. settled retries it until the composed button
        // with that label is there.
        assertTrue(settled { tapCompose(requireView(), app.getString(R.string.checkin_check_in_button_1)) })
    }

    /**
     * A check-in counts as finished when the view model stops checking in and a dialog is showing.
     * tapCheckIn alone waits for neither.
     */
    private fun CheckInFragment.checkIn() {
        tapCheckIn()
        assertTrue(settled { withState(viewModel) { !it.isCheckingIn } && ShadowDialog.getLatestDialog()?.isShowing == true })
    }

    /**
     * Reads a text view from the most recent dialog, so it must be called while the dialog being
     * read is the latest one.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun thirdDayInARowGrantsThirtyPremiumDaysWithTheRewardDialog() {
        val yesterday = LocalDate.now().minusDays(1)
        store.updateState(CheckInState(yesterday, 2, 2, setOf(yesterday.toString())))
        val fragment = open()
        fragment.checkIn()

        val status = withState(fragment.viewModel) { it.checkInStatus }
        assertEquals(3, status.currentStreak)
        assertTrue(status.isCheckedInToday)
        assertEquals(setOf("3"), status.baseState.claimedRewardStreaks)
        // The reward reached the gifted premium: 30 days from now.
        val expiresAt = GlobalContext.get().get<GiftedPremiumExpiry>().expiryFlow.value!!
        // 86,400,000 ms is one day. The time spent in the test puts the result just under 30, so
        // the check takes the range above 29.9 and up to 30.
        val days = (expiresAt - System.currentTimeMillis()) / 86_400_000.0
        assertTrue(days > 29.9 && days <= 30.0)
        // The reward message is formatted with streak 3 and 30 days, and it matches the dialog
        // text.
        assertEquals(app.getString(R.string.checkin_rewardMessage, 3, 30), dialogText(R.id.checkin_message))
        assertTrue(withState(fragment.viewModel) { it.isKonfettiStarted })
        // Back is held while the confetti runs.
        assertTrue(fragment.onBackPressed())
    }

    @Test
    fun brokenStreakIsToldOnceAndStartsAgainWithoutReward() {
        val past = LocalDate.now().minusDays(3)
        // The last check-in was three days ago, so opening the screen alone shows the break dialog
        // and sets the notified flag.
        store.updateState(CheckInState(past, 5, 5, setOf(past.toString())))
        val fragment = open()
        assertTrue(settled { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(settings.checkInStreakBreakNotified)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).performClick()
        assertTrue(settled { ShadowDialog.getLatestDialog()?.isShowing == false })

        fragment.checkIn()
        // The streak restarts at 1 and gives no reward, so the plain done dialog shows and the
        // expiry stays null.
        assertEquals(1, withState(fragment.viewModel) { it.checkInStatus.currentStreak })
        assertEquals(app.getString(R.string.checkin_doneMessage), dialogText(R.id.title))
        assertEquals(null, GlobalContext.get().get<GiftedPremiumExpiry>().expiryFlow.value)
        // A later break is told again.
        assertFalse(settings.checkInStreakBreakNotified)
    }

    @Test
    fun unreachableTimeServerAndASecondCheckInTheSameDayAreRefused() {
        val fragment = open()
        // The server is closed after open, so the status refresh succeeded but the check-in
        // request fails.
        server.close()
        fragment.tapCheckIn()
        assertTrue(settled { ShadowToast.getLatestToast() != null })
        assertEquals(app.getString(R.string.checkin_errorNetwork), ShadowToast.getTextOfLatestToast())
        assertFalse(withState(fragment.viewModel) { it.checkInStatus.isCheckedInToday || it.isCheckingIn })

        val today = LocalDate.now()
        // Seeding today as the check-in date makes the next tap a second check-in on the same day.
        store.updateState(CheckInState(today, 1, 1, setOf(today.toString())))
        fragment.tapCheckIn()
        // Waiting for a count of two makes sure the new toast is read, not the network error from
        // before.
        assertTrue(settled { ShadowToast.shownToastCount() == 2 })
        assertEquals(app.getString(R.string.checkin_errorAlreadyCheckedIn), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun firstCheckInOffersTheReminderWhichSchedulesTheDailyWorkAndTheSwitchCancels() {
        // Granting the notification permission lets the reminder path go on to schedule work.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The host starts WorkManager, as the library's startup provider does on a device.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        val fragment = open()
        // A fresh install has claimed no reward, so the reward badge stays hidden.
        assertEquals(emptySet<String>(), withState(fragment.viewModel) { it.checkInStatus.baseState.claimedRewardStreaks })
        fragment.checkIn()
        // Closing the plain dialog after a first check-in offers the reminder.
        val done = ShadowDialog.getLatestDialog()
        // Closing the done dialog must replace it. settled waits until the latest dialog is a
        // different one, the reminder offer.
        done.findViewById<View>(R.id.checkin_done_button).performClick()
        assertTrue(settled { ShadowDialog.getLatestDialog() !== done })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.checkin_confirm_button).performClick()
        assertTrue(settled { withState(fragment.viewModel) { it.reminderEnabled } })

        assertTrue(settings.checkInReminderEnabled)
        // single() also asserts that exactly one work item exists under the unique name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CheckInNotificationWorker")
        assertEquals(WorkInfo.State.ENQUEUED, work.get().single().state)

        // The switch turns it off again.
        fragment.toggleReminder()
        assertTrue(settled { withState(fragment.viewModel) { !it.reminderEnabled } })
        assertFalse(settings.checkInReminderEnabled)
        // Cancelling reaches WorkManager asynchronously, so the state is polled until it is
        // CANCELLED.
        assertTrue(settled {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("CheckInNotificationWorker").get().single().state == WorkInfo.State.CANCELLED
        })
    }
}

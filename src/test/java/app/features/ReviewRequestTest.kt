/*
 * Drives the review request through a real FragmentActivity, using the feature, settings and
 * counters from the global Koin context. Each request test first raises the usage counters with
 * used. It then calls request, which idles the main looper so that a shown dialog is attached
 * before shown looks it up. After that it clicks the dialog's buttons and checks what the feature
 * wrote to the settings: the request count, the next review time and the dismissed flag. The
 * step-one and step-two dialogs are also shown directly, to check their buttons and the star
 * rating without the feature's rules.
 */
package app.features

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.settings2.CounterStore
import app.settings2.SettingsStore
import app.util4.ReviewTiming
import com.dranovel.docscanner.R
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewRequestDialogFragment
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep1DialogFragment
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep2DialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The review request after a result: the app's own dialogs, their buttons, and the request rules. */
@RunWith(RobolectricTestRunner::class)
class ReviewRequestTest {
    /**
     * Robolectric creates and sets up the activity, so its supportFragmentManager can host the
     * dialogs.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val feature = GlobalContext.get().get<ReviewRequestFeature>()
    private val settings = GlobalContext.get().get<SettingsStore>()

    /**
     * Raises each counter to the given total by repeated increments. When a counter already meets
     * or exceeds the target, repeat gets zero or a negative count and runs nothing, so a counter
     * is never lowered.
     */
    private fun used(launches: Int, documents: Int) {
        val counters = GlobalContext.get().get<CounterStore>()
        repeat(launches - counters.appLaunchCount) { counters.incrementAppLaunchCount() }
        repeat(documents - counters.documentCreationCount) { counters.incrementDocumentCreationCount() }
    }

    /**
     * Returns whether the feature accepted the request. Idling the looper afterwards commits the
     * fragment transaction, so the dialog can be found.
     */
    private fun request(): Boolean =
        feature.requestReview(activity, activity.supportFragmentManager, ReviewTiming.Default).also {
            ShadowLooper.idleMainLooper()
        }

    /**
     * Returns the first attached fragment of type T, or null when none is attached. After a
     * dismissal it returns null.
     */
    private inline fun <reified T> shown(): T? = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * The looper is idled after the click, so dismissals, toasts and started activities take
     * effect before the assertions run.
     */
    private fun click(dialog: androidx.fragment.app.DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun rateOpensTheStorePageAndStopsFurtherRequests() {
        // One launch and one document are enough usage for the first request to be shown.
        used(launches = 1, documents = 1)
        assertTrue(request())
        val dialog = shown<ReviewRequestDialogFragment>()!!
        // A shown request is counted and the next one waits the review interval.
        assertEquals(1, settings.reviewRequestCount)
        assertTrue(settings.reviewRequestNextReviewTime > System.currentTimeMillis())

        click(dialog, R.id.action_rate)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=" + activity.packageName, intent.dataString)
        assertNull(shown<ReviewRequestDialogFragment>())
        assertTrue(settings.reviewRequestDismissed)
        // Once the dismissed flag is set, canRequestReview refuses any further request.
        assertFalse(feature.canRequestReview())
    }

    @Test
    fun dontLikeThanksAndLaterOnlyCloses() {
        used(launches = 1, documents = 1)
        request()
        // The cancel button shows the don't-like toast and also sets the dismissed flag.
        click(shown<ReviewRequestDialogFragment>()!!, R.id.action_cancel)
        assertEquals(activity.getString(R.string.reviewRequest_dontLikeToast), ShadowToast.getTextOfLatestToast())
        assertTrue(settings.reviewRequestDismissed)

        // Clearing the flag and the wait lets a second request show in the same test.
        settings.reviewRequestDismissed = false
        settings.reviewRequestNextReviewTime = 0L
        request()
        // The feedback button closes the dialog but leaves the dismissed flag false.
        click(shown<ReviewRequestDialogFragment>()!!, R.id.action_feedback)
        assertNull(shown<ReviewRequestDialogFragment>())
        assertFalse(settings.reviewRequestDismissed)
    }

    @Test
    fun requestNeedsUsageAndRespectsTheWaitAndTheMaximum() {
        // With no launches counted, the request is refused even though a document exists.
        used(launches = 0, documents = 1)
        assertFalse(request())
        used(launches = 1, documents = 1)
        // A next review time one minute ahead blocks the request.
        settings.reviewRequestNextReviewTime = System.currentTimeMillis() + 60_000
        assertFalse(request())
        settings.reviewRequestNextReviewTime = 0L
        // With the wait cleared, a request count of 3 still refuses, and no dialog is attached.
        settings.reviewRequestCount = 3
        assertFalse(request())
        assertNull(shown<ReviewRequestDialogFragment>())
    }

    @Test
    fun playReviewIsNotUsedOnTheDefaultTimingAndNeedsLoadedReviewInfo() {
        used(launches = 1, documents = 1)
        // Once Play Review was used, it stays the layout, and the default timing may not show it.
        settings.usedPlayReview = true
        assertFalse(request())
        assertNull(shown<ReviewRequestDialogFragment>())
        // The real Play review API: without the store on the device no review info loads.
        runBlocking { feature.preloadReviewInfo() }
        assertNull(feature.reviewInfo)
    }

    @Test
    fun stepOneLikeOpensTheStarsAndFiveStarsSwapTheButtons() {
        // The step-one dialog is shown on its own here, bypassing the request rules.
        ReviewStep1DialogFragment().show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        // On step one, button_one closes the dialog and opens step two.
        click(shown<ReviewStep1DialogFragment>()!!, R.id.button_one)
        assertNull(shown<ReviewStep1DialogFragment>())
        val step2 = shown<ReviewStep2DialogFragment>()!!
        val view = step2.requireView()
        val submit = view.findViewById<View>(R.id.button_two)
        // Before any star is chosen, submit is visible but disabled.
        assertTrue(submit.visibility == View.VISIBLE && !submit.isEnabled)

        val stars = view.findViewById<com.willy.ratingbar.ScaleRatingBar>(R.id.rating_bar)
        // The view model's state reaches the view asynchronously.
        stars.getChildAt(2).performClick()
        // Choosing the third star (index 2) enables submit.
        assertTrue(settled { submit.isEnabled })
        // Choosing the fifth star hides submit and leaves button_one visible.
        stars.getChildAt(4).performClick()
        assertTrue(settled { submit.visibility == View.GONE })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.button_one).visibility)
    }

    @Test
    fun stepOneDontLikeThanksAndCloses() {
        ReviewStep1DialogFragment().show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        // On step one, button_two shows the don't-like toast and closes the dialog.
        click(shown<ReviewStep1DialogFragment>()!!, R.id.button_two)
        assertEquals(activity.getString(R.string.reviewRequest_dontLikeToast), ShadowToast.getTextOfLatestToast())
        assertNull(shown<ReviewStep1DialogFragment>())
    }
}

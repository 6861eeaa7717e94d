/*
 * Shows ReviewStep2DialogFragment over MainActivity three times, each with a different rating, and
 * checks each way out of it. Closing by the icon starts nothing and leaves the review request
 * undismissed in SettingsStore. Submitting three stars shows a toast and marks it dismissed, and
 * rating five stars opens the store page and marks it dismissed. The flag is cleared before the
 * last round, so that round proves the rate path sets it by itself.
 */
package com.dranovel.docscanner.ui.reviewrequestdialog

import android.content.Intent
import android.os.Looper
import app.dialog.showAllowingStateLoss
import app.settings2.SettingsStore
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Review step 2: five stars rate on the store page, fewer submit with a thank-you, the icon closes. */
@RunWith(RobolectricTestRunner::class)
class ReviewStep2DialogTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(activity: MainActivity, stars: Float): ReviewStep2DialogFragment {
        val dialog = ReviewStep2DialogFragment()
        dialog.showAllowingStateLoss(activity.supportFragmentManager)
        idle()
        // The rating is set after the first idle, once the dialog's binding exists; the second
        // idle lets the dialog react to the new rating before the caller clicks.
        dialog.binding!!.ratingBar.rating = stars
        idle()
        return dialog
    }

    @Test
    fun rateOpensTheStoreSubmitThanksAndBothCountTheReviewAsDone() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val settings = GlobalContext.get().get<SettingsStore>()

        show(activity, 2f).binding!!.icon.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is ReviewStep2DialogFragment })
        // Null means no activity was started, so closing by the icon does not reach the store.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(settings.reviewRequestDismissed)

        show(activity, 3f).binding!!.buttonTwo.performClick()
        idle()
        assertEquals(activity.getString(R.string.reviewRequest_dontLikeToast), ShadowToast.getTextOfLatestToast())
        assertTrue(settings.reviewRequestDismissed)

        settings.reviewRequestDismissed = false
        val rate = show(activity, 5f)
        rate.binding!!.buttonOne.performClick()
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link uses the market scheme with the app's own package name.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertTrue(settings.reviewRequestDismissed)
        assertTrue(activity.supportFragmentManager.fragments.none { it is ReviewStep2DialogFragment })
    }
}

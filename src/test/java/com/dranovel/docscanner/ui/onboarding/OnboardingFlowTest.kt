/*
 * Drives OnboardingActivity through its four-page pager. The primary button moves forward and
 * changes its label on each page, back steps one page instead of closing, skip jumps to the last
 * page and hides itself, and the last button marks onboarding complete in SettingsStore, opens
 * PurchasingActivity and finishes. A second test checks that the label's two URL spans, keyed
 * privacy_policy and terms, each start a view intent with the matching URL string resource. Every
 * action is followed by draining the main looper, so the assertions read the state after the pager
 * and buttons have updated.
 */
package com.dranovel.docscanner.ui.onboarding

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.settings2.SettingsStore
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nextBackSkipAndStartFinishOnboardingAndOpenTheOffer() {
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val primary = activity.findViewById<MaterialButton>(R.id.primary_button)
        val skip = activity.findViewById<View>(R.id.skip_button)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.onboardingStep1_startBtn), primary.text.toString())

        primary.performClick()
        idle()
        // Pages are zero-based, so the first press moves from page 0 to page 1.
        assertEquals(1, pager.currentItem)
        assertEquals(activity.getString(R.string.onboardingStep2_agreeBtn), primary.text.toString())

        // Back steps to the previous page instead of closing.
        activity.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)

        skip.performClick()
        idle()
        // Skip from page 0 lands on index 3, the last of the four pages.
        assertEquals(3, pager.currentItem)
        assertEquals(activity.getString(R.string.onboardingStep4_finishBtn), primary.text.toString())
        assertFalse(skip.isShown)
        // Coming back to the last page keeps skip hidden.
        controller.pause().stop().start().resume()
        idle()
        assertFalse(skip.isShown)

        primary.performClick()
        idle()
        assertTrue(GlobalContext.get().get<SettingsStore>().isOnboardingCompleted)
        // The onboarding offer is on unless the remote config turns it off.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PurchasingActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyAndTermsLinksOpenTheBrowser() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        idle()
        val label = activity.findViewById<TextView>(R.id.label)
        // Collects every URLSpan over the whole text; their url fields hold keys, and a click must
        // turn each key into the matching string resource URL.
        val spans = (label.text as Spanned).getSpans(0, label.text.length, URLSpan::class.java)
        val expected = mapOf(
            "privacy_policy" to activity.getString(R.string.app_privacy_policy_url),
            "terms" to activity.getString(R.string.app_terms_url),
        )
        // Comparing sets lets the spans come in any order but allows no extra link.
        assertEquals(expected.keys, spans.map { it.url }.toSet())
        for (span in spans) {
            span.onClick(label)
            // nextStartedActivity takes the intent off the queue, so each loop round reads only
            // the intent started by that round's click.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(expected[span.url], intent.dataString)
        }
    }
}

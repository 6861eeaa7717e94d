/*
 * Sets up a running special offer by writing the AlertState preference, then opens
 * PurchasingActivity and reads its labels: both prices, a zero-percent discount subtitle, and a
 * countdown in the footer. A tap on the buy frame must show the failure toast, leave premium
 * access ungranted and keep the screen open.
 */
package com.dranovel.docscanner.ui.purchasing

import android.widget.TextView
import app.premium.AlertState
import app.premium.PromptKind
import app.purchasing.IsPremiumAccessGrantedUseCase
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The paywall (J23) while a special offer runs: prices, the countdown, and a buy that ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class PurchasingActivityTest {
    @Test
    fun offerListsPricesCountsDownAndABuyEndsUnpaid() {
        val koin = GlobalContext.get()
        koin.get<AlertState>().pref.apply {
            category = PromptKind.FirstUsers
            // The offer time is set one hour (3,600,000 ms) past now, so the footer reads just
            // under an hour, 00:59:5x, once the countdown has ticked.
            lastShownTime = System.currentTimeMillis() + 3_600_000L
        }
        val activity = Robolectric.buildActivity(PurchasingActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        // The billing stand-in lists both products at one price: the regular one is struck through.
        assertTrue(eventually { text(R.id.buy_button_subtitle) == "US$4.99 US$4.99" })
        assertEquals(activity.getString(R.string.purchasing_buyTheAppForOneTimePriceWithDiscountPercentLabel, "0%"), text(R.id.subtitle_text))
        assertTrue(eventually { Regex(".*00:59:5\\d.*").matches(text(R.id.footer_text)) })

        activity.findViewById<android.view.View>(R.id.frame).performClick()
        assertEquals(activity.getString(R.string.purchasing_purchaseFailed), ShadowToast.getTextOfLatestToast())
        assertFalse(koin.get<IsPremiumAccessGrantedUseCase>().isPremiumAccessGranted())
        assertFalse(activity.isFinishing)
    }
}

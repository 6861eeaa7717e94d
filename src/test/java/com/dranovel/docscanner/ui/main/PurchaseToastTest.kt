/*
 * Starts MainActivity, then pushes a pending state into the purchase state flow of the
 * PremiumUpgradeManager taken from Koin's global context, and expects the restoring-purchases
 * toast.
 */
package com.dranovel.docscanner.ui.main

import android.os.Looper
import app.premium.PremiumUpgradeManager
import app.premium.PurchaseState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.eventually
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A purchase state that calls for a toast shows it over the main screen. */
@RunWith(RobolectricTestRunner::class)
class PurchaseToastTest {
    @Test
    fun aPendingPurchaseShowsTheRestoringToast() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The state is set only after the activity is set up and the looper idled; the toast check
        // then polls through eventually.
        GlobalContext.get().get<PremiumUpgradeManager>().purchaseStateFlow.value = PurchaseState.Pending
        assertTrue(eventually { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.toastRestoringPurchases) })
    }
}

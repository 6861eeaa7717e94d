/*
 * Drives RedeemCodeFragment under Robolectric against the server started by StandInServer. The
 * server's URL goes into the preferences ApplyRedeemCodeUseCase reads, and then the fragment is
 * added to a bare activity. Each test types a code through the binding, clicks the button and then
 * checks the view model's processing flag, the latest toast and GiftedPremiumExpiry, which must
 * stay null.
 */
package redeemcode

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.settled
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import gifting.GiftedPremiumExpiry
import java.time.Duration
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import timeserver.StandInServer
import usecase.ApplyRedeemCodeUseCase

/** The redeem code screen against the stand-in redeem server, which knows no code: a blank code is refused, an unknown one is an error. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandInServer.start()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The same GiftedPremiumExpiry from Koin that a redeemed code would update, so a null value
     * shows no premium was granted.
     */
    private val expiry = GlobalContext.get().get<GiftedPremiumExpiry>()

    @After
    fun stop() = standIn.close()

    private fun open(serverUrl: String): RedeemCodeFragment {
        // commit() writes synchronously, so the URL is in place before the fragment starts.
        app.getSharedPreferences(ApplyRedeemCodeUseCase.PREFS_NAME, 0).edit()
            .putString(ApplyRedeemCodeUseCase.KEY_SERVER_URL, serverUrl).commit()
        val fragment = RedeemCodeFragment().apply {
            arguments = Bundle().apply {
                // The arguments go under Mavericks.KEY_ARG, where Mavericks looks for the
                // fragment's arguments.
                putParcelable(Mavericks.KEY_ARG, RedeemCodeFragment.Arguments(TransitionOptions.SharedAxis(1, false)))
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment is added with commitNow, and then 200 ms of main-looper time lets it lay
        // out and bind its views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return fragment
    }

    /**
     * Sets the text and waits until the button's enabled state matches the code not being empty.
     * So "" leaves it disabled and "   " enables it.
     */
    private fun RedeemCodeFragment.enter(code: String) {
        binding!!.editText.setText(code)
        assertTrue(settled { binding!!.button.isEnabled == code.isNotEmpty() })
    }

    @Test
    fun blankCodeIsRefused() {
        val fragment = open(standIn.url("/redeem"))
        fragment.enter("")
        assertFalse(fragment.binding!!.button.isEnabled)
        // Whitespace enables the button, but the view model refuses it without a request.
        fragment.enter("   ")
        fragment.binding!!.button.performClick()
        // 400 ms of looper time passes, so a request, if one were started, would have had time to
        // show up in the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertFalse(withState(fragment.viewModel) { it.isProcessing })
        assertNull(ShadowToast.getLatestToast())
        assertNull(expiry.expiryFlow.value)
    }

    @Test
    fun unknownCodeShowsTheErrorAndGivesNothing() {
        val fragment = open(standIn.url("/redeem"))
        fragment.enter("NOSUCHCODE")
        fragment.binding!!.button.performClick()
        // settled waits for the failure toast, since the request result arrives asynchronously.
        assertTrue(settled { ShadowToast.getLatestToast() != null })
        assertEquals(app.getString(R.string.redeemCodePage_errorInvalidCode), ShadowToast.getTextOfLatestToast())
        assertNull(expiry.expiryFlow.value)
        // After the error, the input field becomes enabled again for another try.
        assertTrue(settled { fragment.binding!!.editText.isEnabled })
    }
}

package redeemcode

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.sun.net.httpserver.HttpServer
import gifting.GiftedPremiumExpiry
import java.net.InetAddress
import java.net.InetSocketAddress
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timeserver.StandInServer
import usecase.ApplyRedeemCodeUseCase

/** The redeem code screen: a blank code is refused, an unknown code is an error, a valid one gives premium days. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = StandInServer.start()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val expiry = GlobalContext.get().get<GiftedPremiumExpiry>()

    @After
    fun stop() = standIn.close()

    private fun open(serverUrl: String): RedeemCodeFragment {
        app.getSharedPreferences(ApplyRedeemCodeUseCase.PREFS_NAME, 0).edit()
            .putString(ApplyRedeemCodeUseCase.KEY_SERVER_URL, serverUrl).commit()
        val fragment = RedeemCodeFragment().apply {
            arguments = Bundle().apply {
                putParcelable(Mavericks.KEY_ARG, RedeemCodeFragment.Arguments(TransitionOptions.SharedAxis(1, false)))
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle(10) { false }
        return fragment
    }

    private fun settle(steps: Int = 300, done: () -> Boolean) {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun RedeemCodeFragment.enter(code: String) {
        binding!!.editText.setText(code)
        settle { binding!!.button.isEnabled == code.isNotEmpty() }
    }

    @Test
    fun blankCodeIsRefused() {
        val fragment = open(standIn.url("/redeem"))
        fragment.enter("")
        assertFalse(fragment.binding!!.button.isEnabled)
        // Whitespace enables the button, but the view model refuses it without a request.
        fragment.enter("   ")
        fragment.binding!!.button.performClick()
        settle(20) { false }
        assertFalse(withState(fragment.viewModel) { it.isProcessing })
        assertNull(ShadowToast.getLatestToast())
        assertNull(expiry.expiryFlow.value)
    }

    @Test
    fun unknownCodeShowsTheErrorAndGivesNothing() {
        val fragment = open(standIn.url("/redeem"))
        fragment.enter("NOSUCHCODE")
        fragment.binding!!.button.performClick()
        settle { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.redeemCodePage_errorInvalidCode), ShadowToast.getTextOfLatestToast())
        assertNull(expiry.expiryFlow.value)
        settle { fragment.binding!!.editText.isEnabled }
        assertTrue(fragment.binding!!.editText.isEnabled)
    }

    @Test
    fun validCodeGivesItsPremiumDaysAndOkClosesTheScreen() {
        // A redeem server that knows one code, for this test only.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/redeem") { exchange ->
            val known = exchange.requestURI.query == "code=GIFT7"
            val body = if (known) """{"durationDays":7}""".toByteArray() else ByteArray(0)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (known) 200 else 404, if (known) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val fragment = open("http://127.0.0.1:${server.address.port}/redeem")
            fragment.enter("GIFT7")
            fragment.binding!!.button.performClick()
            // The loading dialog comes and goes; then the success dialog with its OK button.
            fun success() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && it.getButton(AlertDialog.BUTTON_POSITIVE)?.visibility == View.VISIBLE }
            settle { success() != null }
            val days = (expiry.expiryFlow.value!! - System.currentTimeMillis()) / 86_400_000.0
            assertTrue(days > 6.9 && days <= 7.0)

            val dialog = success()!!
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle(20) { activity.isFinishing }
            assertTrue(activity.isFinishing)
        } finally {
            server.stop(0)
        }
    }
}

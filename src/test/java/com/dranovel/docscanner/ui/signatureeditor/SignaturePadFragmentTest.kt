/*
 * Runs SignaturePadFragment in a bare activity and follows one signature from strokes to storage.
 * A stroke enables done and undo, undo and redo swap those states, and a colour button sets the
 * pad's pen. Done saves the signature and returns its id as a fragment result under the request
 * key given in Arguments. The result listener is registered before the fragment is added so that
 * it catches the id; the stored record and image file are then checked through Koin.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.signature.SignatureRepository
import app.signature.SignatureStore
import com.airbnb.mvrx.asMavericksArgs
import com.dranovel.docscanner.eventually
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignaturePadFragmentTest {
    @Test
    fun drawUndoRedo_thenDone_savesTheSignatureAndSendsItsId() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val fragment = SignaturePadFragment().apply {
            arguments = SignaturePadFragment.Arguments(TransitionOptions.SharedAxis(0, false), "padResult").asMavericksArgs()
        }
        // Set by the result listener; waitFor polls it until it is non-null.
        var resultId: String? = null
        // "padResult" matches the request key in the fragment's Arguments, and the id is read from
        // the "signaturePadResult" entry of the result bundle.
        activity.supportFragmentManager.setFragmentResultListener("padResult", activity) { _, bundle ->
            resultId = bundle.getParcelable<SignaturePadResult>("signaturePadResult")?.userSignatureId
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.binding
        // The root is measured and laid out at 480x800 by hand, so the pad has a size before
        // touches reach it.
        b.root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        b.root.layout(0, 0, 480, 800)
        // Done starts disabled while nothing is drawn.
        assertTrue(eventually { !b.doneButton.isEnabled })

        val t = SystemClock.uptimeMillis()
        b.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 40f, 0))
        // Five moves, 20 ms apart, each 50 px right and 12 px down, go from (70,52) to (270,100).
        // The up at (300,120), 200 ms in, ends the single stroke.
        for (i in 1..5) b.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 20f + 50 * i, 40f + 12 * i, 0))
        b.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300f, 120f, 0))
        // After one stroke, done and undo are enabled and redo is not, since nothing has been
        // undone.
        assertTrue(eventually { b.doneButton.isEnabled && b.undoIcon.isEnabled && !b.redoIcon.isEnabled })

        b.undoIcon.performClick()
        // Undoing the only stroke leaves the pad empty, so done turns off and redo turns on.
        assertTrue(eventually { b.redoIcon.isEnabled && !b.doneButton.isEnabled })
        b.redoIcon.performClick()
        assertTrue(eventually { b.doneButton.isEnabled && !b.redoIcon.isEnabled })

        b.colorButton4.performClick()
        // colorButton4 must set the pad's pen to RedColor's argb value.
        assertTrue(eventually { SignatureColor.RedColor.argb == b.signaturePad.penColor })

        b.doneButton.performClick()
        val id = waitFor { resultId }
        val koin = GlobalContext.get()
        // The returned id must resolve to a stored signature and to a non-empty image file.
        runBlocking { assertTrue(koin.get<SignatureRepository>().findSignature(id)() != null) }
        assertTrue(koin.get<SignatureStore>().getImageFile(id).length() > 0)
    }
}

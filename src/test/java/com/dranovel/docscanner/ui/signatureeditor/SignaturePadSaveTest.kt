package com.dranovel.docscanner.ui.signatureeditor

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.signature.SignatureRepository
import app.signature.SignatureStore
import app.signature.editor.SignaturePadViewModel
import app.util4.EmptySignatureError
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class SignaturePadSaveTest {
    private val koin = GlobalContext.get()

    private fun viewModel() = SignaturePadViewModel(SignaturePadState(), koin.get(), koin.get())

    private fun pad() = SignaturePadView(RuntimeEnvironment.getApplication()).apply {
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 300)
    }

    private fun SignaturePadView.stroke(y: Float) {
        val t = SystemClock.uptimeMillis()
        val xs = listOf(20f, 80f, 140f, 200f, 260f, 320f)
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0))
        xs.drop(1).forEachIndexed { i, x -> dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * (i + 1), MotionEvent.ACTION_MOVE, x, y + 10 * i, 0)) }
        dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, xs.last(), y + 50, 0))
    }

    private fun <T> await(block: suspend () -> T): T = runBlocking {
        withTimeout(10000) {
            var r: T? = null
            while (r == null) { shadowOf(Looper.getMainLooper()).idle(); r = kotlinx.coroutines.withTimeoutOrNull(50) { block() } }
            r
        }
    }

    @Test
    fun drawnStrokes_undoRedoClear_thenSaveWritesRowAndImage() {
        val pad = pad()
        pad.stroke(50f)
        pad.stroke(150f)
        assertEquals(2, pad.undoPaths.size)
        pad.undo()
        assertEquals(1, pad.undoPaths.size)
        assertEquals(1, pad.redoPaths.size)
        pad.redo()
        assertEquals(2, pad.undoPaths.size)
        assertTrue(pad.redoPaths.isEmpty())

        val vm = viewModel()
        vm.save { pad.getTransparentSignatureBitmap() }
        val event = await { vm.events.receiveAsFlow().first() }
        val id = (event as SignaturePadViewModel.Event.SaveSignatureSuccess).userSignatureId
        runBlocking {
            assertNotNull(koin.get<SignatureRepository>().findSignature(id)())
        }
        assertTrue(koin.get<SignatureStore>().getImageFile(id).length() > 0)
        assertTrue(koin.get<SignatureStore>().getThumbnailFile(id).exists())

        pad.clear()
        assertTrue(pad.paths.isEmpty() && pad.redoPaths.isEmpty())
    }

    @Test
    fun emptyPad_isRefusedAndSavingEnds() {
        val vm = viewModel()
        vm.save { pad().getTransparentSignatureBitmap() }
        val event = await { vm.events.receiveAsFlow().first() }
        assertEquals(EmptySignatureError, (event as SignaturePadViewModel.Event.ShowError).error)
        // The state store applies the reset on its own thread; it ends shortly after the event.
        val deadline = System.currentTimeMillis() + 5000
        while (withState(vm) { it.isSaving } && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertFalse(withState(vm) { it.isSaving })
        runBlocking { assertTrue(koin.get<SignatureRepository>().loadSignatures()()!!.isEmpty()) }
    }
}

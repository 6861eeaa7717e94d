/*
 * Drives SignatureEditorView with raw MotionEvents and records what it reports through its
 * EventListener: selection changes go into selections and object lists into changes. setUp sets
 * the bitmap and the layout size before the signature, so screen points map to content fractions
 * as the class comment computes. Each test then checks both the changed EditableSignatureObject
 * and the exact order of callbacks.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import app.signature.editor.EditableSignatureObject
import com.dranovel.docscanner.ui.signatureeditor.signatureeditorview.SignatureEditorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The signature editor's gestures on a placed signature: 1000x800 content fitted into a 500x400
 * view (scale 0.5), a 200x100 signature centred, so it covers (200,175)-(300,225) on screen.
 */
@RunWith(RobolectricTestRunner::class)
class SignatureEditorViewTest {
    /**
     * Rebuilt before each test by setUp.
     */
    private lateinit var view: SignatureEditorView
    /**
     * One entry per onSelectionChanged call; null means the selection was cleared.
     */
    private val selections = mutableListOf<String?>()
    /**
     * One entry per onObjectsChanged call, so its size counts the gestures that changed objects.
     */
    private val changes = mutableListOf<List<EditableSignatureObject>>()
    /**
     * The same instance is given to the view, and the assertions read its fields after each
     * gesture. The test therefore expects the view to update this object in place.
     */
    private val signature = EditableSignatureObject("o1", "s1", 200, 100, 0.5f, 0.5f, 1f, 0f)

    @Before
    fun setUp() {
        view = SignatureEditorView(RuntimeEnvironment.getApplication(), null)
        view.setImageBitmap(Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888))
        // Laying out at 500x400 fixes the fit scale at 0.5 for the 1000x800 bitmap.
        view.layout(0, 0, 500, 400)
        view.eventListener = object : SignatureEditorView.EventListener {
            override fun onSelectionChanged(objectId: String?) {
                selections += objectId
            }

            override fun onObjectsChanged(objects: List<EditableSignatureObject>) {
                changes += objects
            }
        }
        // Setting the list calls neither callback: tapOutsideClearsTheSelection expects changes to
        // stay empty.
        view.signatureObjects = listOf(signature)
    }

    /**
     * Sends one single-pointer event whose down time equals its event time, then recycles it. Each
     * gesture is built from separate DOWN, MOVE and UP calls.
     */
    private fun touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun tapSelectsThenDragMovesThenHandleRotatesAndScales() {
        // The centre point (250,200) lies inside (200,175)-(300,225), so the tap selects "o1".
        touch(MotionEvent.ACTION_DOWN, 250f, 200f)
        touch(MotionEvent.ACTION_UP, 250f, 200f)
        assertEquals(listOf<String?>("o1"), selections)

        // 125 view px right is 250 content px, a quarter of the content width.
        touch(MotionEvent.ACTION_DOWN, 250f, 200f)
        touch(MotionEvent.ACTION_MOVE, 375f, 200f)
        touch(MotionEvent.ACTION_UP, 375f, 200f)
        // 0.5 plus a quarter gives x 0.75. y stays 0.5 because the drag was horizontal.
        assertEquals(0.75f, signature.x, 1e-4f)
        assertEquals(0.5f, signature.y, 1e-4f)
        assertEquals(1, changes.size)

        // The bottom-right handle now sits at (425,225), 50x25 from the centre (375,200); turning
        // that vector by 90 degrees and doubling it scales by 2 and rotates by 90.
        touch(MotionEvent.ACTION_DOWN, 425f, 225f)
        // Worked: the handle vector is (50,25). Turned by 90 degrees with y pointing down, it
        // becomes (-25,50); doubled, (-50,100). The new point is therefore (375-50, 200+100) =
        // (325,300).
        touch(MotionEvent.ACTION_MOVE, 325f, 300f)
        touch(MotionEvent.ACTION_UP, 325f, 300f)
        assertEquals(2f, signature.scale, 1e-3f)
        assertEquals(90f, signature.rotationDegrees, 1e-2f)
        assertEquals(2, changes.size)

        // A drag far out scales no further than 3.
        touch(MotionEvent.ACTION_DOWN, 325f, 300f)
        // The handle's offset from the centre grows tenfold, from (-50,100) to (-500,1000), yet
        // the resulting scale is capped at 3.
        touch(MotionEvent.ACTION_MOVE, 375f - 500f, 200f + 1000f)
        touch(MotionEvent.ACTION_UP, 375f - 500f, 200f + 1000f)
        assertEquals(3f, signature.scale, 1e-3f)
    }

    @Test
    fun deleteHandleRemovesTheSelectedSignature() {
        // Selecting from code reports "o1" through the listener, which is why selections starts
        // with it.
        view.setSelectedSignatureObjectId("o1")
        // (200,175) is the signature's top-left corner on screen. The release 1 px away still
        // counts as a tap.
        touch(MotionEvent.ACTION_DOWN, 200f, 175f)
        touch(MotionEvent.ACTION_UP, 201f, 176f)
        assertTrue(view.signatureObjects.isEmpty())
        assertEquals(listOf("o1", null), selections)
        // Deletion reports once, with the now empty list, and clears the selection with null.
        assertEquals(listOf(emptyList<EditableSignatureObject>()), changes)
    }

    @Test
    fun tapOutsideClearsTheSelection() {
        view.setSelectedSignatureObjectId("o1")
        // (50,50) lies well outside the signature's box, so only the selection is cleared and no
        // object change is reported.
        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_UP, 50f, 50f)
        assertEquals(listOf("o1", null), selections)
        assertTrue(changes.isEmpty())
    }
}

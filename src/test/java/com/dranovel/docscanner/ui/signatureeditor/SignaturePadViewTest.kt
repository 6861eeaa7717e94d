/*
 * Exercises SignaturePadView directly, laid out at 400x300, by feeding it strokes of MotionEvents.
 * Both callbacks are recorded: the signed listener's (isDirty, isUndoable) pairs and the
 * Listener's cleared or updated events. The tests check that each touch from down to up becomes
 * one group in undoPaths, carrying the pen colour set at that time, and that paths holds every
 * segment of every group. They also check that clear empties all the lists and leaves no bitmap.
 */
package com.dranovel.docscanner.ui.signatureeditor

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignaturePadViewTest {
    /**
     * Laying out gives the pad its 400x300 size before any event reaches it.
     */
    private val pad = SignaturePadView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 400, 300) }
    private val signed = mutableListOf<Pair<Boolean, Boolean>>()
    private val events = mutableListOf<String>()

    /**
     * JUnit builds a new instance for each test, so each test starts with fresh listeners and
     * empty lists.
     */
    init {
        pad.setOnSignedListener { isDirty, isUndoable -> signed += isDirty to isUndoable }
        pad.listener = object : SignaturePadView.Listener {
            override fun onPadCleared() {
                events += "cleared"
            }

            override fun onPathsUpdated() {
                events += "updated"
            }
        }
    }

    /**
     * Takes x,y pairs: the first is DOWN, the last is UP, and any in between are MOVE. The event
     * time grows with the array index, so the events stay in order.
     */
    private fun stroke(vararg xy: Float) {
        val t = SystemClock.uptimeMillis()
        for (i in xy.indices step 2) {
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                xy.size - 2 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val event = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0)
            pad.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun eachTouchIsOneUndoableGroupInThePenColour() {
        pad.penColor = Color.RED
        stroke(50f, 50f, 80f, 60f, 120f, 70f, 160f, 90f, 200f, 100f)
        // The colour changes between strokes, and each group keeps the colour that was current
        // when it was drawn.
        pad.penColor = Color.BLUE
        stroke(50f, 200f, 100f, 200f, 150f, 210f, 200f, 220f)

        assertEquals(2, pad.undoPaths.size)
        assertTrue(pad.undoPaths[0].all { it.color == Color.RED })
        assertTrue(pad.undoPaths[1].all { it.color == Color.BLUE })
        // paths is the flat list of every segment across both groups.
        assertEquals(pad.undoPaths.sumOf { it.size }, pad.paths.size)
        // One report per stroke, dirty and undoable both times, and one "updated" event per
        // stroke.
        assertEquals(listOf(true to true, true to true), signed)
        assertEquals(listOf("updated", "updated"), events)

        // The saved image is cut to the strokes (x 50 to about 160, y 50 to about 210), not the pad.
        val bitmap = pad.getTransparentSignatureBitmap()!!
        // The failure message shows the actual size.
        assertTrue("${bitmap.width}x${bitmap.height}", bitmap.width in 100..170 && bitmap.height in 150..190)
    }

    @Test
    fun clearEmptiesThePad() {
        stroke(50f, 50f, 80f, 60f, 120f, 70f, 160f, 90f)
        pad.clear()
        assertTrue(pad.undoPaths.isEmpty() && pad.redoPaths.isEmpty() && pad.paths.isEmpty())
        // After clear, the last report is neither dirty nor undoable.
        assertEquals(false to false, signed.last())
        assertEquals("cleared", events.last())
        // With nothing drawn, the pad produces no bitmap.
        assertNull(pad.getTransparentSignatureBitmap())
    }
}

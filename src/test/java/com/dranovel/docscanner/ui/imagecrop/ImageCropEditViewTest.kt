/*
 * Exercises the crop editor view directly: a 400x600 view holding a 200x300 bitmap, with the
 * initial crop corners at 10% and 90% of the image. view() lays the view out, sets a listener that
 * records each reported CropPoints, and makes the renderer recompute its matrices at once so
 * localToView can be used. onScreen maps a normalized image point to view pixels through that
 * matrix. drag sends a down, a move and an up at that point and returns whether the down was
 * accepted.
 */
package com.dranovel.docscanner.ui.imagecrop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.ui.MatrixUtils.mapPoint
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCropEditViewTest {
    /**
     * Corners in image-relative coordinates, from 0 to 1 along each side.
     */
    private val initial = CropPoints(PointF(0.1f, 0.1f), PointF(0.9f, 0.1f), PointF(0.1f, 0.9f), PointF(0.9f, 0.9f))

    private fun view(): Pair<ImageCropEditView, MutableList<CropPoints>> {
        val seen = mutableListOf<CropPoints>()
        val view = ImageCropEditView(RuntimeEnvironment.getApplication(), null)
        view.listener = object : ImageCropEditView.OnCropChangedListener {
            override fun onCropChanged(cropPoints: CropPoints) { seen += cropPoints }
        }
        // The exact measure and layout come before the bitmap and the points, so the view already
        // has its size when the image and crop are set.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 600)
        view.setImageBitmap(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888))
        view.setCropPoints(initial, false)
        // Marks the matrices stale and applies the update now instead of waiting for a frame, so
        // onScreen maps with the current layout.
        view.renderer.matricesDirty = true
        view.renderer.applyPendingUpdate()
        return view to seen
    }

    private fun ImageCropEditView.drag(from: PointF, dx: Float, dy: Float): Boolean {
        val t = SystemClock.uptimeMillis()
        // The down's return value says whether the view took the touch. The move and up follow 50
        // ms apart and end at the same offset.
        val down = onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0))
        onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, from.x + dx, from.y + dy, 0))
        onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, from.x + dx, from.y + dy, 0))
        return down
    }

    /**
     * mapPoint writes the mapped point into the new PointF, which is returned.
     */
    private fun ImageCropEditView.onScreen(local: PointF) = PointF().also { renderer.localToView.mapPoint(local, it) }

    @Test
    fun draggingACorner_movesOnlyThatCorner_andReportsTheNewPoints() {
        val (view, seen) = view()
        // A 40 by 30 pixel drag from the top-left corner. seen.single() also requires exactly one
        // report for the whole gesture.
        view.drag(view.onScreen(initial.topLeft), 40f, 30f)
        val result = seen.single()
        assertEquals(view.cropPoints, result)
        // The finger moved right and down, so does the corner.
        assertTrue(result.topLeft.toString(), result.topLeft.x > 0.15f && result.topLeft.y > 0.13f)
        assertEquals(initial.topRight, result.topRight)
        assertEquals(initial.bottomLeft, result.bottomLeft)
        assertEquals(initial.bottomRight, result.bottomRight)
    }

    @Test
    fun dragPastTheImage_staysOnTheImage_andATouchFarFromTheCropStartsNoDrag() {
        val (view, seen) = view()
        // A drag far beyond the bottom-right edge clamps that corner to (1, 1), the image's own
        // corner.
        view.drag(view.onScreen(initial.bottomRight), 400f, 400f)
        assertEquals(PointF(1f, 1f), seen.single().bottomRight)

        val center = view.onScreen(PointF(0.5f, 0.5f))
        // The centre is far from every corner, so the down is refused, nothing more is reported,
        // and no drag target is left set.
        assertEquals(false, view.drag(center, 10f, 10f))
        assertEquals(1, seen.size)
        assertNull(view.editState.dragTarget)
    }

    @Test
    fun theFrameLeavesThePageInsideItVisible() {
        val (view, _) = view()
        // Painting the image white lets a white pixel show that the image is visible there, not
        // the frame.
        view.bitmap!!.eraseColor(Color.WHITE)
        val shot = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        val inside = view.onScreen(PointF(0.5f, 0.5f))
        // The centre pixel inside the crop is still white, so the frame does not cover the page
        // inside it.
        assertEquals(Color.WHITE, shot.getPixel(inside.x.toInt(), inside.y.toInt()))
    }
}

package app.camera

import android.graphics.Bitmap
import android.graphics.Color
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A captured picture (JPEG bytes) becomes the page bitmap, cut to the preview's aspect ratio. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MakeBitmapTest {

    private val jpeg: ByteArray = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).let { bitmap ->
        bitmap.eraseColor(Color.WHITE)
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    @Test
    fun pictureIsCutToTheAspectRatioAroundItsCentre() {
        makeBitmap(jpeg, null)!!.let { assertEquals(1200 to 1600, it.width to it.height) }
        // Taller than asked: rows are trimmed at top and bottom.
        makeBitmap(jpeg, 1f)!!.let { assertEquals(1200 to 1200, it.width to it.height) }
        // Wider than asked: columns are trimmed at both sides.
        makeBitmap(jpeg, 2f)!!.let { assertEquals(800 to 1600, it.width to it.height) }
    }

    @Test
    fun unreadableDataGivesNoBitmap() {
        assertNull(makeBitmap(byteArrayOf(1, 2, 3), 1f))
    }
}

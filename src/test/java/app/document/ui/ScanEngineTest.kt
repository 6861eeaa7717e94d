package app.document.ui

import android.graphics.Bitmap
import android.graphics.Color
import imagefilter.FilterMode
import imagefilter2.ImageFilterManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's filter manager: a filter not done in place leaves the source bitmap as it was (J13). */
@RunWith(RobolectricTestRunner::class)
class ScanEngineTest {
    @Test
    fun filterNotInPlaceLeavesTheSourceAlone() = runBlocking {
        val src = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 30, 30)) }
        val out = ImageFilterManagerImpl().processMono(src, FilterMode.GRAY, false)
        assertNotSame(src, out)
        assertEquals(Color.rgb(200, 30, 30), src.getPixel(39, 0))
    }
}

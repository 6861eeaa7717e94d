package app.document.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import app.signature.SignatureStore
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import imagefilter.FilterMode
import java.lang.reflect.Proxy
import imagefilter2.ImageFilterManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scanner.BasicScanningEngine

/** The scan engine's filters and page detection, through the app's engine classes (J13, J14, J17). */
@RunWith(RobolectricTestRunner::class)
class ScanEngineTest {

    private fun bitmap(w: Int, h: Int, bg: Int, page: IntArray? = null, fg: Int = Color.WHITE): Bitmap {
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val px = IntArray(w * h) { i ->
            val x = i % w; val y = i / w
            if (page != null && x >= page[0] && x < page[2] && y >= page[1] && y < page[3]) fg else bg
        }
        b.setPixels(px, 0, w, 0, 0, w, h)
        return b
    }

    @Test
    fun grayFilterTurnsColourToGray() = runBlocking {
        val src = bitmap(40, 30, Color.rgb(200, 30, 30), intArrayOf(0, 0, 20, 30), Color.rgb(20, 160, 240))
        val out = ImageFilterManagerImpl().processMono(src, FilterMode.GRAY, false)
        val px = IntArray(40 * 30).also { out.getPixels(it, 0, 40, 0, 0, 40, 30) }
        assertTrue(px.all { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) })
        assertEquals(Color.red(px[0]) != Color.red(px[39]), true)
        // the source stays untouched when not filtered in place
        assertEquals(Color.rgb(200, 30, 30), src.getPixel(39, 0))
    }

    @Test
    fun pageCornersFoundOnDarkBackground() = runBlocking {
        val image = bitmap(400, 300, Color.rgb(40, 40, 40), intArrayOf(100, 60, 300, 240))
        val result = BasicScanningEngine().scanDocument(image)
        val p = result.cropPoints!!
        assertEquals(0, result.resultCode)
        assertEquals(0.25f, p.tl.x, 0.02f); assertEquals(0.2f, p.tl.y, 0.02f)
        assertEquals(0.75f, p.br.x, 0.02f); assertEquals(0.8f, p.br.y, 0.02f)
        assertEquals(0.75f, p.tr.x, 0.02f); assertEquals(0.25f, p.bl.x, 0.02f)
    }

    @Test
    fun wholeImageWhereNoPageStandsOut() = runBlocking {
        val p = BasicScanningEngine().scanDocument(bitmap(200, 100, Color.rgb(90, 90, 90))).cropPoints!!
        assertEquals(listOf(0f, 0f, 1f, 1f), listOf(p.tl.x, p.tl.y, p.br.x, p.br.y))
    }

    @Test
    fun perspectiveCropOfThePageCorners() = runBlocking {
        val image = bitmap(400, 300, Color.rgb(40, 40, 40), intArrayOf(100, 60, 300, 240))
        val unusedSignatures = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignatureStore::class.java)) { _, _, _ -> null } as SignatureStore
        val corners = CropPoints(PointF(0.25f, 0.2f), PointF(0.75f, 0.2f), PointF(0.25f, 0.8f), PointF(0.75f, 0.8f))
        val page = ImageProcessor(ImageFilterManagerImpl(), unusedSignatures).cropImage(image, corners)!!
        assertEquals(200 to 180, page.width to page.height)
        assertEquals(Color.WHITE, page.getPixel(100, 90))
    }

    @Test
    fun postProcessAppliesFilterThenBrightness() = runBlocking {
        val unusedSignatures = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SignatureStore::class.java)) { _, _, _ -> null } as SignatureStore
        val processor = ImageProcessor(ImageFilterManagerImpl(), unusedSignatures)
        val out = processor.postProcess(bitmap(20, 20, Color.rgb(100, 40, 40)), PostProcessingAttr(FilterMode.GRAY, 50, 0, 0))
        val c = out.getPixel(5, 5)
        // gray of (100, 40, 40) is 57; brightness +50 adds 0.3 of the range (76.5)
        assertEquals(listOf(134, 134, 134), listOf(Color.red(c), Color.green(c), Color.blue(c)))
    }

    @Test
    fun previewFrameCornersTurnedToTheView() = runBlocking {
        // NV21 frame 40 x 20: a bright page in the top-left corner of a dark frame
        val frame = ByteArray(40 * 20 * 3 / 2) { i ->
            val x = i % 40; val y = i / 40
            (if (i < 800 && x in 2..12 && y in 2..10) 230 else if (i < 800) 30 else 128).toByte()
        }
        val p = BasicScanningEngine().scanDocumentForPreview(frame, 40, 20, 90, 1f, 0).cropPoints!!
        // turned clockwise by 90 degrees the page lies in the view's top-right corner
        assertEquals(0.47f, p.tl.x, 0.05f); assertEquals(0.05f, p.tl.y, 0.05f)
        assertEquals(0.9f, p.tr.x, 0.05f); assertEquals(0.9f, p.br.x, 0.05f)
    }
}

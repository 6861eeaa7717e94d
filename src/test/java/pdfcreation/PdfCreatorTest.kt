/*
 * Checks PdfCreatorImpl by writing JPEG files into an in-memory PDF and reloading it with PDFBox
 * to read the page count and media boxes. Each write runs on the IO dispatcher while the test
 * thread keeps idling the main looper until the job ends. Sizes are checked in PDF points, which
 * are 1/72 inch.
 */
package pdfcreation

import android.graphics.Bitmap
import android.graphics.Color
import app.async2.ResultOk
import app.document.ui.ImageQuality
import app.document.ui.PageOrientation
import app.image.Rotation
import com.dranovel.docscanner.domain.document.PdfWriter
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The app's PDF creator: pages, page size and orientation (J19). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfCreatorTest {

    /**
     * Fills a bitmap of w by h pixels with one colour and saves it as a JPEG at quality 90 in a
     * temp file. It returns the file's path for PdfPage.
     */
    private fun jpg(w: Int, h: Int): String {
        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 220, 240)) }
        val f = File.createTempFile("page", ".jpg")
        f.outputStream().use { b.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return f.path
    }

    /**
     * Asserts that the writer returned ResultOk, then parses the bytes, so each test works on a
     * real reloaded document.
     */
    private fun write(config: PdfWriter.PdfPageConfig, pages: List<PdfWriter.PdfPage>): PDDocument {
        val out = ByteArrayOutputStream()
        // write switches to the main thread once, so the main looper is run while it works
        val job = GlobalScope.async(Dispatchers.IO) {
            PdfCreatorImpl(RuntimeEnvironment.getApplication()).write(config, ArrayList(pages), out)
        }
        // The looper is idled every 5 ms until the job finishes, so the write's step on the main
        // thread can run.
        while (!job.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        // The job has already completed here, so runBlocking returns at once with its result.
        assertTrue(runBlocking { job.await() } is ResultOk)
        return PDDocument.load(out.toByteArray())
    }

    @Test
    fun a4PagesInTheChosenOrientation() {
        val pages = List(3) { PdfWriter.PdfPage(jpg(300, 200), Rotation.R0, ImageQuality.Normal) }
        write(PdfWriter.PdfPageConfig(210, 297, PageOrientation.Portrait), pages).use { doc ->
            assertEquals(3, doc.numberOfPages)
            val box = doc.getPage(0).mediaBox
            // For A4, 210 mm / 25.4 * 72 is about 595.3 pt and 297 mm gives about 841.9 pt.
            // Portrait keeps that shape even though the 300 by 200 image is wide.
            assertEquals(595.3f, box.width, 0.5f); assertEquals(841.9f, box.height, 0.5f)
        }
        // Auto follows the image: a wide image gives a landscape page
        write(PdfWriter.PdfPageConfig(210, 297, PageOrientation.Auto), pages.take(1)).use { doc ->
            assertEquals(841.9f, doc.getPage(0).mediaBox.width, 0.5f)
        }
    }

    @Test
    fun noSizeTakesTheImageSizeAt300Dpi() {
        val page = PdfWriter.PdfPage(jpg(200, 100), Rotation.R90, ImageQuality.High)
        write(PdfWriter.PdfPageConfig(-1, -1, PageOrientation.Auto), listOf(page)).use { doc ->
            val box = doc.getPage(0).mediaBox
            // At 300 dpi, 200 px is 200/300*72 = 48 pt and 100 px is 24 pt. R90 turns the page, so
            // the width is 24 and the height is 48.
            assertEquals(24f, box.width, 0.5f); assertEquals(48f, box.height, 0.5f)
        }
    }
}

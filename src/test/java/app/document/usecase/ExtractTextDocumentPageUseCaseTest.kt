/*
 * Runs the app's text-extraction use case, taken from DI, on a stored page whose final image is a
 * bitmap with text drawn on it. NATIVE graphics mode makes the drawing and the JPEG encoding
 * produce real pixels. storedPage creates a one-page document and writes the JPEG where the image
 * store expects the page's final image. One test checks that recognised text is saved as the
 * page's OCR data; the other that a blank page gives NoTextFoundError.
 */
package app.document.usecase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.async2.ResultErr
import app.async2.ResultOk
import app.data.DataFixture
import app.util4.NoTextFoundError
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** J11: recognise the text of a stored page through the app's own use case, and store it on the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtractTextDocumentPageUseCaseTest {
    private val data = DataFixture()
    /**
     * Resolved from the same DI graph as the fixture's repositories, so it reads and writes the
     * same database.
     */
    private val useCase: ExtractTextDocumentPageUseCase = GlobalContext.get().get()

    /**
     * A null text leaves the page plain white.
     */
    private suspend fun storedPage(text: String?): Long {
        val document = data.document("Letter", null, "final1")
        val page = data.documents.listPages(document.id)()!!.single()
        val bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            // The text is drawn black at 72 px on a baseline at y = 170, inside the 300 px high
            // image.
            if (text != null) drawText(text, 40f, 170f, Paint().apply { color = Color.BLACK; textSize = 72f; isAntiAlias = true })
        }
        // This is the path the image store gives for the document id and final image id "final1",
        // so the use case reads this file.
        val file = data.images.fileFor(page.documentId, page.property.finalImageId)
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return page.id
    }

    @Test
    fun recognisedTextIsStoredOnThePage() = runBlocking {
        val pageId = storedPage("HELLO SCANNER")
        // Recognition gets up to 60 s before the test fails.
        val outcome = withTimeout(60_000) { useCase(pageId) }
        assertTrue("$outcome", outcome is ResultOk)
        val ocr = data.documents.getPageOcrData(pageId)()!!
        // The joined text is trimmed before it is compared.
        assertEquals("HELLO SCANNER", ocr.ocrData.joinedText().trim())
    }

    @Test
    fun blankPageGivesNoTextFound() = runBlocking {
        val pageId = storedPage(null)
        assertEquals(NoTextFoundError, (withTimeout(60_000) { useCase(pageId) } as ResultErr).error)
    }
}

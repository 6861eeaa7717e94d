package ocr

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import app.document.actions.OcrEngine
import app.ocr.OcrServiceImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Text recognition of a page image through the app's OCR service (J11). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrServiceTest {

    private fun page(text: String?): Uri {
        val bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        if (text != null) canvas.drawText(text, 40f, 170f, Paint().apply { color = Color.BLACK; textSize = 72f; isAntiAlias = true })
        val file = File.createTempFile("page", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun recognisesRenderedTextWithItsLineBox() = runBlocking {
        val ocr = OcrServiceImpl(RuntimeEnvironment.getApplication()).resolveUri(OcrEngine.Latin, page("HELLO SCANNER"))!!
        assertEquals("HELLO SCANNER", ocr.joinedText().trim())
        val box = ocr.blocks[0].lines[0].shape.box!!
        // normalised to the image: the line sits left of centre, around y = 170 / 300
        assertTrue(box.left < 0.1f && box.top < 0.57f && box.bottom > 0.45f && box.right < 0.95f)
    }

    @Test
    fun blankPageGivesNoText() = runBlocking {
        assertNull(OcrServiceImpl(RuntimeEnvironment.getApplication()).resolveUri(OcrEngine.Latin, page(null)))
    }
}

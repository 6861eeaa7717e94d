/*
 * Writes page images into a PDF. write moves to the given dispatcher, sets up PDFBox's resource
 * loader on the main thread, renders every page in list order through renderPage, and saves to the
 * caller's stream. renderPage loads and rotates each image, takes the page size from the image's
 * pixels or from a size in millimetres, encodes it as JPEG at a per-page quality, and draws it
 * scaled and centred. Any failure is logged and returned as ResultErr, and the document is always
 * closed.
 */
package pdfcreation

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.document.ui.PageOrientation
import app.image.Rotation
import com.dranovel.docscanner.domain.document.PdfWriter
import app.document.ui.ImageQuality
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.io.IOUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import media.BitmapLoader
import java.io.File
import java.io.OutputStream

internal class PdfCreatorImpl @JvmOverloads constructor(
    private val context: Application,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PdfWriter {
    /**
     * This flag is read and written only inside the Main-dispatcher block of write, so each
     * instance initializes PDFBox at most once.
     */
    private var pdfBoxInitialized = false

    override suspend fun write(
        options: PdfWriter.PdfPageConfig,
        pages: ArrayList<PdfWriter.PdfPage>,
        outputStream: OutputStream
    ): Outcome<Unit, Exception> =
        withContext(defaultDispatcher) {
            // One-time setup on the main thread: touches the application's assets
            withContext(Dispatchers.Main) {
                if (!pdfBoxInitialized) {
                    PDFBoxResourceLoader.init(context.applicationContext)
                    pdfBoxInitialized = true
                }
            }

            val document = PDDocument()
            try {
                // The PDF's page order follows the list, and with an empty list nothing is
                // rendered before save.
                pages.forEach {
                    renderPage(document, it, options)
                }
                document.save(outputStream)
                ResultOk(Unit)
            } catch (error: Throwable) {
                AppLog.d(error, "Failed to create PDF")
                ResultErr(if (error is Exception) error else Exception(error))
            } finally {
                // This runs on both success and failure, and closeQuietly keeps a close error from
                // replacing the result.
                IOUtils.closeQuietly(document)
            }
        }

    private fun renderPage(
        document: PDDocument,
        page: PdfWriter.PdfPage,
        config: PdfWriter.PdfPageConfig
    ) {
        // A null from the loader throws here, and write catches it and returns it as ResultErr.
        var bitmap = BitmapLoader.loadFromFile(File(page.imageFilePath))
            ?: throw IllegalStateException("Can't find a final bitmap file")
        val rotation = page.imageRotation
        if (rotation != Rotation.R0) {
            val rotatedBitmap = run {
                val matrix = Matrix()
                matrix.setRotate(rotation.degrees.toFloat())
                val rotatedBitmap =
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true
                    )
                // createBitmap can return the source itself, and recycling it then would also
                // recycle the result.
                if (bitmap != rotatedBitmap) {
                    bitmap.recycle()
                }
                rotatedBitmap
            }
            bitmap = rotatedBitmap
        }

        // These are read after rotation, so a quarter turn of a 3000x4000 image gives 4000x3000
        // here.
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height

        // When both sizes are negative, the page matches the image. For example, 2480x3508 px
        // gives 595.2x841.92 pt.
        val pageSize = if (
            config.width_mm < 0 && config.height_mm < 0
        ) {
            // Pixels at 300 dpi to PDF points (72 / 300)
            val dpiScale = 0.24
            PDRectangle((imageWidth * dpiScale).toFloat(), (imageHeight * dpiScale).toFloat())
        } else {
            val pageRect = run {
                // Millimetres to PDF points (72 / 25.4)
                var pageWidth = config.width_mm * 2.8346456692913384
                var pageHeight = config.height_mm * 2.8346456692913384

                val isOrientationLandscape = pageHeight < pageWidth
                // Landscape is wanted for any orientation other than Portrait and Auto. For Auto,
                // it is wanted only when the image is wider than it is tall.
                val isPageOrientationLandscape =
                    config.orientation != PageOrientation.Portrait &&
                        (config.orientation != PageOrientation.Auto || imageHeight < imageWidth)
                // Swaps the sides when the configured shape disagrees. For example, 595x842 with
                // Auto and a 4000x3000 image becomes 842x595.
                if (isOrientationLandscape != isPageOrientationLandscape) {
                    val t = pageWidth
                    pageWidth = pageHeight
                    pageHeight = t
                }

                PDRectangle(pageWidth.toFloat(), pageHeight.toFloat())
            }
            pageRect
        }
        val pdPage = PDPage(pageSize)
        document.addPage(pdPage)

        PDPageContentStream(document, pdPage)
            .use { pdContentWriter ->

                val image = JPEGFactory.createFromImage(
                    document,
                    bitmap,
                    when (page.imageQuality) {
                        ImageQuality.Low -> 0.3f
                        ImageQuality.Normal -> 0.65f
                        ImageQuality.High -> 0.85f
                    }
                )

                // The array holds lower-left x, lower-left y, upper-right x and upper-right y.
                // PDRectangle(width, height) puts the lower-left corner at 0,0, so the differences
                // equal the page width and height.
                val mediaBox = pageSize.cosArray
                val sx0 = mediaBox.get(0) as COSNumber
                val sy0 = mediaBox.get(1) as COSNumber
                val sx1 = mediaBox.get(2) as COSNumber
                val sy1 = mediaBox.get(3) as COSNumber
                val pageAspect1 =
                    (sy1.floatValue() - sy0.floatValue()) / (sx1.floatValue() - sx0.floatValue())

                val pageAspect2 = imageHeight / imageWidth.toFloat()

                // Fit the image into the page, keeping its aspect ratio and centring it
                var x = 0f
                var y = 0f
                var w = sx1.floatValue() - sx0.floatValue()
                var h = sy1.floatValue() - sy0.floatValue()
                // When the image is relatively taller than the page, it fits the height and is
                // centred horizontally. For example, a 600x800 page and a 1000x2000 image give
                // scale 0.4, w 400 and x 100. Otherwise it fits the width, so a 3000x2000 image
                // gives scale 0.2, h 400 and y 200.
                if (pageAspect1 < pageAspect2) {
                    val scale = (sy1.floatValue() - sy0.floatValue()) / imageHeight
                    w = imageWidth * scale
                    x = (sx1.floatValue() - sx0.floatValue() - w) * 0.5f
                } else {
                    val scale = (sx1.floatValue() - sx0.floatValue()) / imageWidth
                    h = imageHeight * scale
                    y = (sy1.floatValue() - sy0.floatValue() - h) * 0.5f
                }
                // x and y are measured from the page's lower-left corner, as in PDF coordinates.
                pdContentWriter.drawImage(image, x, y, w, h)
            }

        bitmap.recycle()
    }
}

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
import cos.CosArray
import cos.CosDict
import cos.CosName
import cos.CosNumber
import factories.CropPointsConverter
import geometry.PageSize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import media.BitmapLoader
import pdf.PdfContentWriter
import pdf.PdfDocument
import pdf.PdfPageObject
import pdfimage.ImageEncoder
import util.closeQuietly
import java.io.File
import java.io.OutputStream

internal class PdfCreatorImpl(
    private val context: Application,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PdfWriter {
    /**
     * Only read and written inside the Dispatchers.Main block, so access stays on the main thread.
     */
    private var pdfBoxInitialized = false

    override suspend fun write(
        options: PdfWriter.PdfPageConfig,
        pages: ArrayList<PdfWriter.PdfPage>,
        outputStream: OutputStream
    ): Outcome<Unit> =
        withContext(defaultDispatcher) {
            // One-time setup on the main thread: touches the application's assets
            withContext(Dispatchers.Main) {
                if (!pdfBoxInitialized) {
                    context.applicationContext.applicationContext.assets
                    pdfBoxInitialized = true
                }
            }

            // Closed in finally whether rendering succeeds or fails; any failure is returned as
            // ResultErr instead of thrown.
            val document = PdfDocument()
            try {
                pages.forEach {
                    renderPage(document, it, options)
                }
                // Saving happens only after every page renders, so one failing page means nothing
                // is saved.
                document.save(outputStream)
                ResultOk(Unit)
            } catch (error: Throwable) {
                AppLog.d(error, "Failed to create PDF")
                ResultErr(error)
            } finally {
                closeQuietly(document)
            }
        }

    private fun renderPage(
        document: PdfDocument,
        page: PdfWriter.PdfPage,
        config: PdfWriter.PdfPageConfig
    ) {
        // A missing or unreadable image throws here; write turns it into ResultErr.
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
                // createBitmap can hand back the source itself, and recycling it then would free
                // the image still in use.
                if (bitmap != rotatedBitmap) {
                    bitmap.recycle()
                }
                rotatedBitmap
            }
            bitmap = rotatedBitmap
        }

        val imageWidth = bitmap.width
        val imageHeight = bitmap.height

        // Both sizes negative means the page takes the image's size, e.g. 2480 x 3508 px gives
        // 595.2 x 841.92 pt.
        val pageSize = if (
            config.widthMm < 0 && config.heightMm < 0
        ) {
            // Pixels at 300 dpi to PDF points (72 / 300)
            val dpiScale = 0.24
            PageSize((imageWidth * dpiScale).toFloat(), (imageHeight * dpiScale).toFloat())
        } else {
            val pageRect = run {
                // Millimetres to PDF points (72 / 25.4)
                var pageWidth = config.widthMm * 2.8346456692913384
                var pageHeight = config.heightMm * 2.8346456692913384

                val isOrientationLandscape = pageHeight < pageWidth
                // Landscape unless Portrait; Auto follows the image, landscape only when it is
                // wider than tall.
                val isPageOrientationLandscape =
                    config.orientation != PageOrientation.Portrait &&
                        (config.orientation != PageOrientation.Auto || imageHeight < imageWidth)
                // Swaps the sides when the page's shape disagrees with the wanted orientation.
                if (isOrientationLandscape != isPageOrientationLandscape) {
                    val t = pageWidth
                    pageWidth = pageHeight
                    pageHeight = t
                }

                PageSize(pageWidth.toFloat(), pageHeight.toFloat())
            }
            pageRect
        }
        val pdPage = PdfPageObject(pageSize)
        // Built once per document and reused for every later page.
        if (document.cropPoints == null) {
            val root = document.cosDocument.trailer.getDictionaryObject(CosName.ROOT)
            document.cropPoints = if (root is CosDict) {
                CropPointsConverter(document, root)
            } else {
                CropPointsConverter(document, 1)
            }
        }
        var cropPoints = document.cropPoints
        var root = (cropPoints.rootDict as CosDict).getDictionaryObject(CosName.PAGES) as CosDict?
            ?: throw IllegalArgumentException("root cannot be null")

        // A Pages entry that is itself a single Page is wrapped in a node with Kids [page] and
        // Count 1.
        if (CosName.PAGE == (root.getDictionaryObject(CosName.TYPE) as? CosName)) {
            val state = root
            root = CosDict()
            val startNumbers = CosArray()
            startNumbers.add(state)
            root.setItem(CosName.KIDS, startNumbers)
            root.setInt(CosName.COUNT, 1)
        }

        pdPage.dict.setItem(CosName.PARENT, root)
        (root.getDictionaryObject(CosName.KIDS) as CosArray).add(pdPage.dict)

        var dict: CosDict? = pdPage.dict

        // Walks up Parent links, or the short key, adding one to each ancestor's Count. Stops at a
        // node without a parent.
        while (dict != null) {
            var parent = dict.getDictionaryObject(CosName.PARENT)
            if (parent == null) {
                parent = dict.getDictionaryObject(CosName.PARENT_SHORT)
            }

            val parentDict: CosDict? = parent as CosDict?
            if (parentDict != null) {
                val count = parentDict.getInt(CosName.COUNT)
                parentDict.setInt(CosName.COUNT, count + 1)
            }
            dict = parentDict
        }

        PdfContentWriter(document, pdPage)
            .use { pdContentWriter ->

                val image = ImageEncoder.encode(
                    document,
                    bitmap,
                    when (page.imageQuality) {
                        // Quality factor handed to the encoder; higher keeps more detail.
                        ImageQuality.Low -> 0.3f
                        ImageQuality.Normal -> 0.65f
                        ImageQuality.High -> 0.85f
                    }
                )

                val mediaBox = pageSize.mediaBox
                val sx0 = mediaBox.get(0) as CosNumber
                val sy0 = mediaBox.get(1) as CosNumber
                val sx1 = mediaBox.get(2) as CosNumber
                val sy1 = mediaBox.get(3) as CosNumber
                val pageAspect1 =
                    (sy1.floatValue() - sy0.floatValue()) / (sx1.floatValue() - sx0.floatValue())

                // Height over width, compared with the page's ratio to pick the fitting side.
                val pageAspect2 = imageHeight / imageWidth.toFloat()

                // Fit the image into the page, keeping its aspect ratio and centring it
                var x = 0f
                var y = 0f
                var w = sx1.floatValue() - sx0.floatValue()
                var h = sy1.floatValue() - sy0.floatValue()
                // Page relatively wider: fit height and centre sideways. E.g. page 595x842, image
                // 1000x2000: scale 0.421, w 421, x 87.
                if (pageAspect1 < pageAspect2) {
                    val scale = (sy1.floatValue() - sy0.floatValue()) / imageHeight
                    w = imageWidth * scale
                    x = (sx1.floatValue() - sx0.floatValue() - w) * 0.5f
                } else {
                    val scale = (sx1.floatValue() - sx0.floatValue()) / imageWidth
                    h = imageHeight * scale
                    y = (sy1.floatValue() - sy0.floatValue() - h) * 0.5f
                }
                pdContentWriter.draw(image, x, y, w, h)
            }

        // The bitmap is released once it has been encoded and drawn.
        bitmap.recycle()
    }
}

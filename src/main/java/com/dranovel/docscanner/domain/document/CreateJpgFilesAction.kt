/*
 * Turns each page into a JPEG file. For each page, in list order, it loads the page's final image,
 * rotates it by the page's rotation and encodes it at a quality chosen from the ImageQuality
 * setting. It then hands the encoding to the supplied PdfWriterHolder, which decides where the
 * file goes. The first failed load or write ends the run with that error, and files already
 * written for earlier pages stay where they are.
 */
package com.dranovel.docscanner.domain.document

import android.graphics.Bitmap
import android.graphics.Matrix
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.document.ui.ImageQuality
import app.image.Rotation
import app.util4.ImageLoadFailed
import app.util4.ResourceId
import media.BitmapLoader
import java.io.File
import java.io.OutputStream

class CreateJpgFilesAction(
    private val pages: List<DocumentPage>,
    private val exporter: DocumentExporter,
    private val document: Document,
    private val quality: ImageQuality,
    private val fileCreator: DocumentExporter.PdfWriterHolder
) {
    suspend fun run(): Outcome<List<File>, ResourceId> {
        // One matrix serves every page, since setRotate replaces its previous contents rather than
        // adding to them.
        val matrix = Matrix()
        val files = ArrayList<File>(pages.size)
        for (page in pages) {
            val bitmap = BitmapLoader.loadFromFile(
                exporter.imageStore.fileFor(page.documentId, page.property.finalImageId)
            ) ?: return ResultErr(ImageLoadFailed)
            val rotation = page.property.rotation
            val rotatedBitmap =
                if (rotation == Rotation.R0) {
                    bitmap
                } else {
                    matrix.setRotate(rotation.degrees.toFloat())
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
            // The source bitmap is no longer needed once a rotated copy exists
            if (rotatedBitmap != bitmap) {
                bitmap.recycle()
            }
            // Page order is zero-based, so order 0 gives title-01 and order 11 gives title-12;
            // padStart only pads, so order 99 gives title-100.
            val name = "${document.property.title}-${(page.order + 1).toString().padStart(2, '0')}"
            val jpegQuality = when (quality) {
                ImageQuality.Low -> 30
                ImageQuality.Normal -> 65
                ImageQuality.High -> 100
            }
            val writer: suspend (OutputStream) -> Boolean = { stream ->
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, stream)
            }
            val fileResult = fileCreator.createFile(name, "jpg", writer)
            // This runs after createFile returns, so the writer has to finish compressing before
            // then.
            rotatedBitmap.recycle()
            if (fileResult is ResultErr) {
                return ResultErr(fileResult.error)
            }
            files.add(fileResult.invoke()!!)
        }
        return ResultOk(files)
    }
}

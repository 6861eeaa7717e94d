/*
 * Turns a stored page image into its finished bitmap by loading it capped at 3072, cropping it to
 * the given points, post-processing it and then drawing the signatures. The three image steps run
 * on the processor's default dispatcher, and each intermediate bitmap is recycled once a new one
 * replaces it. A failed load or crop throws DomainErrorException with ImageLoadFailed.
 */
package app.backup2

import android.graphics.Bitmap
import app.document.ui.ImageProcessor
import app.document.ui.cropImage
import app.document.ui.drawSignatures
import app.document.ui.postProcess
import app.util4.ImageLoadFailed
import media.BitmapLoader
import app.workbench.BitmapCache
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.document.SignatureObject
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.domain.shared.DomainErrorException
import java.io.File
import kotlinx.coroutines.withContext

class BackupImageProcessor(private val imageProcessor: ImageProcessor) {
    suspend fun makeFinalImage(
        file: File,
        points: CropPoints,
        attr: PostProcessingAttr,
        signatures: List<SignatureObject>,
        cache: BitmapCache,
    ): Bitmap {
        val origImage =
            BitmapLoader.loadFromFile(file = file, maxSize = 3072)
                ?: throw DomainErrorException(ImageLoadFailed)

        val croppedImage = withContext(imageProcessor.defaultDispatcher) {
            imageProcessor.cropImage(origImage, points)
        } ?: throw DomainErrorException(ImageLoadFailed)

        // Recycle only when cropping made a new bitmap, because if cropImage handed back the same
        // object, recycling it would destroy the image still in use.
        if (croppedImage != origImage) {
            origImage.recycle()
        }

        // perform post processing
        val modifiedImage = withContext(imageProcessor.defaultDispatcher) {
            imageProcessor.postProcess(croppedImage, attr)
        }

        if (modifiedImage != croppedImage) {
            croppedImage.recycle()
        }
        val final_ = withContext(imageProcessor.defaultDispatcher) {
            imageProcessor.drawSignatures(
                signatures, modifiedImage, cache
            )
        }
        if (final_ != modifiedImage) {
            modifiedImage.recycle()
        }
        // The caller owns the returned bitmap, and every intermediate bitmap that was replaced by
        // a different object has been recycled.
        return final_
    }
}

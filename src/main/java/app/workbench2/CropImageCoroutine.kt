/*
 * Produces a cropped copy of a workbench item's original image, stores it in the workbench image
 * cache and returns its handle or an error resource id. All work runs on Dispatchers.Default. The
 * original is loaded downsampled to sampleImageSize, cropped on the image processor's own
 * dispatcher, then saved. Each bitmap is recycled as soon as it is no longer needed.
 */
package app.workbench2

import android.content.ContentResolver
import android.graphics.Bitmap
import app.document.ui.cropImage
import app.util4.ImageFailure as ImageProcessingError
import app.util4.ImageLoadFailed as LoadImageError
import app.util4.ResourceId
import app.workbench.saveImage
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.BitmapLoader

internal suspend fun WorkbenchItemImageUseCase.cropImage(
    item: WorkbenchItem,
    sampleImageSize: Int,
    cropPoints: CropPoints,
    suffix: String,
): Outcome<WorkbenchImageHandle, ResourceId> = withContext(Dispatchers.Default) {
    val contentResolver: ContentResolver = this@cropImage.contentResolver
    val sampleBitmap = BitmapLoader.loadFromUri(contentResolver, item.originalImageUri, sampleImageSize)
        ?: return@withContext ResultErr(LoadImageError)
    var croppedBitmap: Bitmap?
    croppedBitmap = withContext(imageProcessor.defaultDispatcher) {
        imageProcessor.cropImage(
            original = sampleBitmap,
            cropPoints = cropPoints,
        )
    }
    // The processor may hand back the very same bitmap object, and recycling it then would destroy
    // the crop before it is saved, so identity rather than equality is checked.
    if (sampleBitmap !== croppedBitmap) {
        sampleBitmap.recycle()
    }
    if (croppedBitmap == null) {
        return@withContext ResultErr(ImageProcessingError)
    }
    val saveResult = workbenchImageCache.saveImage(
        workbenchId = item.workbenchId,
        itemId = item.id,
        suffix = suffix,
        sourceBitmap = croppedBitmap,
    )
    // Recycled right after saving and before the outcome is inspected, so the pixels are freed on
    // both success and failure.
    croppedBitmap.recycle()
    // A save failure is reported as an image processing error, with the cache's own error value
    // passed along as the second argument.
    when (saveResult) {
        is ResultOk -> ResultOk(saveResult.value)
        is ResultErr -> ResultErr(ImageProcessingError, saveResult.value)
    }
}

/*
 * Crops a bitmap to a four-corner outline on the default dispatcher, then shrinks the result so
 * neither side exceeds 3072 pixels.
 */
package app.document.ui

import android.graphics.Bitmap
import com.dranovel.docscan.DocScanNative
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.withContext

internal suspend fun ImageProcessor.cropImage(original: Bitmap, cropPoints: CropPoints) =
    withContext(defaultDispatcher) {
        // Corners go to the native call clockwise from top-left; a null result makes the whole
        // function return null.
        val cropped = DocScanNative.cropDocument(
            original,
            cropPoints.topLeft.x,
            cropPoints.topLeft.y,
            cropPoints.topRight.x,
            cropPoints.topRight.y,
            cropPoints.bottomRight.x,
            cropPoints.bottomRight.y,
            cropPoints.bottomLeft.x,
            cropPoints.bottomLeft.y,
        ) ?: return@withContext null
        var destBitmap = cropped
        val maxSize = 3072
        if (destBitmap.width > maxSize || destBitmap.height > maxSize) {
            // resize image if too large
            val matrix = android.graphics.Matrix()
            // Scale fits the longer side to the limit and keeps the aspect ratio: a 4096x3000 crop
            // gives 0.75 and becomes 3072x2250.
            val scale = maxSize.toFloat() / kotlin.math.max(destBitmap.width, destBitmap.height)
            matrix.setScale(scale, scale)
            val result =
                Bitmap.createBitmap(
                    destBitmap,
                    0,
                    0,
                    destBitmap.width,
                    destBitmap.height,
                    matrix,
                    true,
                )
            // The unscaled crop is recycled once the scaled copy exists, so only the returned
            // bitmap stays alive.
            destBitmap.recycle()
            destBitmap = result
        }
        destBitmap
    }

/*
 * Stamps signature images onto a page bitmap on the default dispatcher, using the shared
 * anti-aliased paint and a cache of decoded signatures.
 */
package app.document.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.workbench.BitmapCache
import com.dranovel.docscanner.domain.document.SignatureObject
import kotlinx.coroutines.withContext

internal suspend fun ImageProcessor.drawSignatures(
    signatures: List<SignatureObject>,
    sourceBitmap: Bitmap,
    bitmapCache: BitmapCache,
) = withContext(defaultDispatcher) {
    // With no signatures, the source itself is returned, not a copy.
    if (signatures.isEmpty()) return@withContext sourceBitmap

    val matrix = android.graphics.Matrix()
    // Drawing happens on a mutable ARGB_8888 copy, so sourceBitmap is left unchanged.
    val bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = android.graphics.Canvas(bitmap)
    for (signature in signatures) {
        // On a cache miss the stored file is decoded; a failed read or decode gives null, that
        // signature is skipped, and only successful decodes are cached.
        var decodedSignature = bitmapCache.cache[signature.signatureId] ?: let {
            val decodedSignature = runCatching {
                signatureImageStore.getImageFile(signature.signatureId)?.inputStream()
                    ?.use { BitmapFactory.decodeStream(it) }
            }
                .getOrNull()

            if (decodedSignature != null) {
                bitmapCache.cache.put(signature.signatureId, decodedSignature)
            }
            decodedSignature
        } ?: continue

        val left = signature.x * bitmap.width
        val top = signature.y * bitmap.height
        matrix.reset()
        // The image is centred on the origin, scaled, rotated about its centre, then moved to x
        // and y times the page size: x 0.5 on a 1000-pixel-wide page lands at 500.
        matrix.postTranslate(
            -signature.imageWidth * 0.5f,
            -signature.imageHeight * 0.5f,
        )
        matrix.postScale(signature.scale, signature.scale)
        matrix.postRotate(signature.rotationDegrees)
        matrix.postTranslate(left, top)
        canvas.drawBitmap(
            decodedSignature,
            matrix,
            paint,
        )
    }
    bitmap
}

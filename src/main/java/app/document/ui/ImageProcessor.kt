/*
 * Holds the filter, signature store, background dispatcher and anti-aliased paint that the
 * cropImage, drawSignatures and postProcess extensions use.
 */
package app.document.ui

import android.graphics.Paint
import app.signature.SignatureStore
import imagefilter.ImageFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ImageProcessor(
    val imageFilterManager: ImageFilter,
    val signatureImageStore: SignatureStore,
) {
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    val paint = Paint().apply {
        isAntiAlias = true
    }
}

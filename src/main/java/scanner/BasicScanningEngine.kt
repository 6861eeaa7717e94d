/*
 * Scans documents through DocScanNative behind the ScanningEngine interface, running every call on
 * one dedicated thread. Preview frames go to BasicScanPreview and ImageScanPreview objects, built
 * per call and invoked with the current coroutine scope. Full scans scale the bitmap first. No
 * setup is needed, and release frees the native preview objects.
 */
package scanner

import android.graphics.Bitmap
import android.media.Image
import com.dranovel.docscan.DocScanNative
import coroutines.scopeContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import mapping.convertToDomain
import media.BitmapLoader

class BasicScanningEngine : ScanningEngine {
    val executor = newFixedThreadPoolContext(1, "BasicDocumentScanner")
    val scope = CoroutineScope(executor + scopeContext())

    override val type = ScanEngineType.Basic

    override fun initialize() {
        // no-op
    }

    override fun release() {
        // Launched on the same thread, so it runs after any preview scan already queued.
        scope.launch { DocScanNative.releasePreviewObjects() }
    }

    override suspend fun scanDocumentForPreview(
        nv21Data: ByteArray,
        width: Int,
        height: Int,
        rowStride: Int,
        previewScaleFactor: Float,
        previewSessionId: Int,
    ): ScanResult =
        withContext(executor) {
            BasicScanPreview(
                nv21Data,
                width,
                height,
                rowStride,
                previewScaleFactor,
                previewSessionId
            )(this)
        }

    override suspend fun scanDocumentForPreview2(
        image: Image,
        previewSessionId: Int,
        previewScaleFactor: Float,
        maxCaptureImageHeight: Int,
    ): ScanResult =
        withContext(executor) {
            ImageScanPreview(image, previewSessionId, previewScaleFactor, maxCaptureImageHeight)(this)
        }

    override suspend fun scanDocument(bitmap: Bitmap): ScanResult =
        withContext(executor) {
            val scaledBitmap =
                BitmapLoader.scaleToFit(bitmap)
                    ?: return@withContext ScanResult(resultCode = -11, cropPoints = null)
            // cropPoints may be null, yet the result code is still 0, so callers must check
            // cropPoints rather than the code.
            val cropPoints = DocScanNative.scanDocument(scaledBitmap)
            val result =
                ScanResult(resultCode = 0, cropPoints = cropPoints?.convertToDomain)
            // Recycles only a scaled copy, never the caller's bitmap.
            if (scaledBitmap !== bitmap) {
                scaledBitmap.recycle()
            }
            result
        }
}

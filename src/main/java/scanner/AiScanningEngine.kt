/*
 * Runs document detection through native ImageUtils calls behind the ScanningEngine interface.
 * Every scan and the load and unload tasks run on one dedicated thread, so native calls never
 * overlap. Each scan path falls back to result code -10 when AppBuildConfig.DynamicFeatureEnabled
 * is false. scanDocument also returns -10 before initialize or after release, while the preview
 * paths do not check initialized.
 */
package scanner

import android.app.Application
import android.graphics.Bitmap
import android.media.Image
import com.dranovel.docscan.NativeScanResult
import config.AppBuildConfig
import coroutines.scopeContext
import github.chrisbanes.photoview.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import logging.AdLoggerFactory
import logging.AppLog
import mapping.toScanResult
import media.BitmapLoader

class AiScanningEngine(
    val context: Application,
) : ScanningEngine {

    val logger = AdLoggerFactory.create(AppLog, "AIScanningEngine")

    /**
     * With one thread, a task submitted later runs after earlier ones, so a scan requested after
     * initialize waits for the asset load launched there.
     */
    val executor = newFixedThreadPoolContext(1, "AIDocumentScanner")
    val scope = CoroutineScope(executor + scopeContext())

    override val type = ScanEngineType.AI

    /**
     * Set synchronously, before the asset load launched in initialize has run.
     */
    var initialized = false

    override fun initialize() {
        // Repeated calls do nothing until release clears the flag.
        if (initialized) return
        initialized = true
        logger.i("Initializing AI scanning engine")
        scope.launch {
            if (AppBuildConfig.DynamicFeatureEnabled) {
                ImageUtils.f(context.assets)
            }
        }
    }

    override fun release() {
        if (!initialized) return
        initialized = false
        logger.i("Releasing AI scanning engine")
        scope.launch {
            if (AppBuildConfig.DynamicFeatureEnabled) {
                ImageUtils.r()
                ImageUtils.k()
            }
        }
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
            (if (AppBuildConfig.DynamicFeatureEnabled) {
                ImageUtils.v(
                    nv21Data,
                    width,
                    height,
                    rowStride,
                    previewScaleFactor,
                    previewSessionId
                )
            } else {
                // This is the same -10 code as an uninitialized scanDocument, so callers cannot
                // tell the two cases apart by the code alone.
                NativeScanResult(-10, null)
            }).toScanResult()
        }

    override suspend fun scanDocumentForPreview2(
        image: Image,
        previewSessionId: Int,
        previewScaleFactor: Float,
        maxCaptureImageHeight: Int,
    ): ScanResult =
        withContext(executor) {
            val yPlane = image.planes[0].buffer
            val uPlane = image.planes[1].buffer
            val vPlane = image.planes[2].buffer
            val yRowStride = image.planes[0].rowStride
            // For YUV_420_888 images the U and V planes share row and pixel stride, so plane 2's
            // values serve both chroma planes.
            val uvRowStride = image.planes[2].rowStride
            val uvPixelStride = image.planes[2].pixelStride
            (if (AppBuildConfig.DynamicFeatureEnabled) {
                ImageUtils.t(
                    yPlane,
                    uPlane,
                    vPlane,
                    yRowStride,
                    uvRowStride,
                    uvPixelStride,
                    image.width,
                    image.height,
                    previewSessionId,
                    previewScaleFactor,
                    maxCaptureImageHeight
                )
            } else {
                NativeScanResult(-10, null)
            }).toScanResult()
        }

    override suspend fun scanDocument(bitmap: Bitmap): ScanResult =
        withContext(executor) {
            if (!initialized) {
                return@withContext ScanResult(resultCode = -10, cropPoints = null)
            }
            // A null from scaleToFit yields code -11 without scanning.
            val scaledBitmap =
                BitmapLoader.scaleToFit(bitmap)
                    ?: return@withContext ScanResult(resultCode = -11, cropPoints = null)
            val result =
                (if (AppBuildConfig.DynamicFeatureEnabled) {
                    ImageUtils.g(scaledBitmap)
                } else {
                    NativeScanResult(-10, null)
                }).toScanResult()
            // Only a scaled copy is recycled; when scaleToFit returns the input itself, the
            // caller's bitmap stays usable.
            if (scaledBitmap !== bitmap) {
                scaledBitmap.recycle()
            }
            result
        }
}

/*
 * Does the same preview detection as BasicScanPreview but reads from an android.media.Image,
 * passing its plane buffers, strides, size and rotation to native code and returning code 0 with
 * optional corners.
 */
package scanner

import android.media.Image
import com.dranovel.docscan.DocScanNative
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.CoroutineScope
import mapping.CropPointsMapper

// Block run by BasicScanningEngine.scanDocumentForPreview2 inside a coroutine scope.
internal class ImageScanPreview(
    private val image: Image,
    private val rotation: Int,
    private val threshold: Float,
    private val mode: Int
) : (CoroutineScope) -> ScanResult {
    override fun invoke(coroutineScope: CoroutineScope): ScanResult {
        val planes = image.planes
        // Needs at least three planes, or the indexing throws; only plane 0's row stride and plane
        // 2's row and pixel strides are passed, and no strides for plane 1.
        val result = DocScanNative.scanDocumentForPreview2(
            planes[0].buffer,
            planes[1].buffer,
            planes[2].buffer,
            planes[0].rowStride,
            planes[2].rowStride,
            planes[2].pixelStride,
            image.width,
            image.height,
            rotation,
            threshold,
            mode
        )
        val cropPoints: CropPoints? = if (result != null) CropPointsMapper.toCropPoints(result) else null
        return ScanResult(0, cropPoints)
    }
}

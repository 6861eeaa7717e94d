/*
 * Runs native preview detection on a raw frame buffer and wraps any detected corners as CropPoints
 * in a ScanResult with code 0; since it is a function of CoroutineScope, it can be passed directly
 * as a coroutine block.
 */
package scanner

import com.dranovel.docscan.DocScanNative
import com.dranovel.docscanner.domain.scanner.CropPoints
import kotlinx.coroutines.CoroutineScope
import mapping.CropPointsMapper

// Block run by BasicScanningEngine.scanDocumentForPreview inside a coroutine scope.
internal class BasicScanPreview(
    private val bytes: ByteArray,
    private val width: Int,
    private val height: Int,
    private val stride: Int,
    private val threshold: Float,
    private val mode: Int
) : (CoroutineScope) -> ScanResult {
    override fun invoke(coroutineScope: CoroutineScope): ScanResult {
        val result = DocScanNative.scanDocumentForPreview(
            bytes,
            width,
            height,
            stride,
            threshold,
            mode
        )
        // A null native result means no corners were found, and the code stays 0 either way.
        val cropPoints: CropPoints? = if (result != null) CropPointsMapper.toCropPoints(result) else null
        return ScanResult(0, cropPoints)
    }
}

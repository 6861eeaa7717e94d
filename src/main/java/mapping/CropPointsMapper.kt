package mapping

import com.dranovel.docscan.NativeCropPoints
import com.dranovel.docscan.NativeScanResult
import com.dranovel.docscanner.domain.scanner.CropPoints
import scanner.ScanResult

/**
 * Maps the scan engine's native results (corner points in 0..1) to the domain types.
 */
object CropPointsMapper {
    fun toCropPoints(points: NativeCropPoints): CropPoints =
        CropPoints(tl = points.tl, tr = points.tr, bl = points.bl, br = points.br)
}

val NativeCropPoints.convertToDomain: CropPoints
    get() = CropPointsMapper.toCropPoints(this)

fun NativeScanResult.toScanResult(): ScanResult =
    ScanResult(resultCode = resultCode, cropPoints = cropPoints?.convertToDomain)

/*
 * Pairs an integer result code with the optional detected crop corners.
 */
package scanner

import com.dranovel.docscanner.domain.scanner.CropPoints

data class ScanResult(val resultCode: Int, val cropPoints: CropPoints?)

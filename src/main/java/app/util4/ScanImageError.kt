package app.util4

import com.dranovel.docscanner.R

/**
 * The page could not be scanned.
 */
object ScanImageError : ResourceId(R.string.error_imageScanFailed)

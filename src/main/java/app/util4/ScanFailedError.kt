package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The page scan failed.
 */
object ScanFailedError : ResourceId(R.string.error_scanFailed)

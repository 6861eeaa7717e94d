package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The scan engine is not ready.
 */
object ScanProcessingError : ResourceId(R.string.error_scanProcessing)

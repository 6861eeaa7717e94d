package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The camera picture could not be read for scanning.
 */
object ScanInputError : ResourceId(R.string.error_scanInput)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The page is already being processed.
 */
object AlreadyProcessingError : ResourceId(R.string.error_already_processing)

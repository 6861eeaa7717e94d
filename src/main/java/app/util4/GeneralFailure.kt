package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Something went wrong.
 */
object GeneralFailure : ResourceId(R.string.error_general)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Something went wrong.
 */
object UnexpectedFailure : ResourceId(R.string.error_unexpected)

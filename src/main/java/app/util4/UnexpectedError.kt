package app.util4

import com.dranovel.docscanner.R

/**
 * An unexpected failure while creating a file.
 */
object UnexpectedError : ResourceId(R.string.error_unexpected)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The item was not found.
 */
object NotFoundError : ResourceId(R.string.error_not_found)

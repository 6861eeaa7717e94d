package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Could not save.
 */
object WriteFailure : ResourceId(R.string.error_write_failed)

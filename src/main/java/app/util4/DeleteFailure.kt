package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Could not delete.
 */
object DeleteFailure : ResourceId(R.string.error_delete_failed)

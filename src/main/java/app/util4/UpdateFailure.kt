package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Could not update.
 */
object UpdateFailure : ResourceId(R.string.error_update_failed)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Could not load.
 */
object LoadFailure : ResourceId(R.string.error_load_failed)

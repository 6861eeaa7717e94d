package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: the fallback for a failure that carries no error of its own.
 */
object StyleResN : ResourceId(R.string.error_unexpected)

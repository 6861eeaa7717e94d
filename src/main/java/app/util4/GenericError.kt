package app.util4

import com.dranovel.docscanner.R

/**
 * A failure with no more specific cause.
 */
object GenericError : ResourceId(R.string.error_generic)

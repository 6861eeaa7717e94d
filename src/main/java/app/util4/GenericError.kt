package app.util4

import com.dranovel.docscanner.R

/**
 * A failure that carries no error of its own.
 */
object GenericError : ResourceId(R.string.error_generic)

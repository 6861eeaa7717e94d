package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: a failed database write (a move, the gifted-premium history).
 */
object ResourceRefS : ResourceId(R.string.error_unexpected)

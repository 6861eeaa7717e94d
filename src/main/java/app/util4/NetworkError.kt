package app.util4

import com.dranovel.docscanner.R

/**
 * Check-in: The time server could not be reached.
 */
object NetworkError : ResourceId(R.string.checkin_errorNetwork)

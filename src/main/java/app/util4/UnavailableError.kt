package app.util4

import com.dranovel.docscanner.R

/**
 * Check-in: All check-in rewards have been claimed.
 */
object UnavailableError : ResourceId(R.string.checkin_errorUnavailable)

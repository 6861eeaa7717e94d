package app.util4

import com.dranovel.docscanner.R

/**
 * Check-in and redeem code: the server could not be reached.
 */
object NetworkError : ResourceId(R.string.checkin_errorNetwork)

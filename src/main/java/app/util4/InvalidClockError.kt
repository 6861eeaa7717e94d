package app.util4

import com.dranovel.docscanner.R

/**
 * Check-in: The device clock differs from the time server.
 */
object InvalidClockError : ResourceId(R.string.checkin_errorInvalidClock)

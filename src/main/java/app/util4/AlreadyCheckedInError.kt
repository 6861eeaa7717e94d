package app.util4

import com.dranovel.docscanner.R

/**
 * Check-in: Today's check-in is already done.
 */
object AlreadyCheckedInError : ResourceId(R.string.checkin_errorAlreadyCheckedIn)

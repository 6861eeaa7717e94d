package app.util4

import com.dranovel.docscanner.R

/**
 * A database read or write failed.
 */
object DatabaseError : ResourceId(R.string.error_general)

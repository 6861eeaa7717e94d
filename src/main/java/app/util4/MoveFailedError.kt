package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Could not move.
 */
object MoveFailedError : ResourceId(R.string.error_move_failed)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The scan session was not found.
 */
object WorkbenchNotFoundError : ResourceId(R.string.error_workbenchNotFound)

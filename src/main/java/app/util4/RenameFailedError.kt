package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Could not rename.
 */
object RenameFailedError : ResourceId(R.string.error_rename_failed)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: a backup whose metadata could not be read.
 */
object ResourceRefK : ResourceId(R.string.error_backupMetadata)

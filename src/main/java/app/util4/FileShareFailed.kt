package app.util4

import com.dranovel.docscanner.R

/**
 * A file for sharing could not be created.
 */
object FileShareFailed : ResourceId(R.string.error_fileShareFailed)

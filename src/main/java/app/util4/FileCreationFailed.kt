package app.util4

import com.dranovel.docscanner.R

/**
 * The file could not be created in public storage.
 */
object FileCreationFailed : ResourceId(R.string.error_fileCreationFailed)

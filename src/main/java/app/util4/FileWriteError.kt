package app.util4

import com.dranovel.docscanner.R

/**
 * A share file could not be written.
 */
object FileWriteError : ResourceId(R.string.error_fileWriteError)

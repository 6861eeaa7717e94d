package app.util4

import com.dranovel.docscanner.R

/**
 * Writing the file failed.
 */
object WriteError : ResourceId(R.string.error_writeError)

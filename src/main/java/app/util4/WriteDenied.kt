package app.util4

import com.dranovel.docscanner.R

/**
 * Writing to public storage is not permitted, or the writer refused.
 */
object WriteDenied : ResourceId(R.string.error_writeDenied)

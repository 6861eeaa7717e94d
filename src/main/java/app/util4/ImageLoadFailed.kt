package app.util4

import com.dranovel.docscanner.R

/**
 * A page image could not be read for export.
 */
object ImageLoadFailed : ResourceId(R.string.error_imageLoadFailed)

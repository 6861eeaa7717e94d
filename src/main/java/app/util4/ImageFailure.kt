package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Could not handle the image files.
 */
object ImageFailure : ResourceId(R.string.error_image_failed)

package app.util4

import com.dranovel.docscanner.R

/**
 * The image could not be saved.
 */
object SaveImageError : ResourceId(R.string.error_imageSaveFailed)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: an image that could not be saved.
 */
object ResourceRefT : ResourceId(R.string.error_imageSaveFailed)

package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: a camera capture that gave no picture.
 */
object ResourceRefR : ResourceId(R.string.error_captureFailed)

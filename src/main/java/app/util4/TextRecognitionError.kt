package app.util4

import com.dranovel.docscanner.R

/**
 * Error: Text recognition failed.
 */
object TextRecognitionError : ResourceId(R.string.error_text_recognition)

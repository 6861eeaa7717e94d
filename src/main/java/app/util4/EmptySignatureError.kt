package app.util4

import com.dranovel.docscanner.R

/**
 * The signature pad holds nothing big enough to save.
 */
object EmptySignatureError : ResourceId(R.string.error_empty_signature)

package app.util4

import com.dranovel.docscanner.R

/**
 * The page's signatures could not be loaded.
 */
object TagLoadFailedError : ResourceId(R.string.error_pageSignaturesLoadFailed)

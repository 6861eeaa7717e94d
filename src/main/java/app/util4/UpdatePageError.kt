package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The page could not be updated.
 */
object UpdatePageError : ResourceId(R.string.error_update_page)

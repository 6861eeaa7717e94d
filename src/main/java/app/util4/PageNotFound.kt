package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The page was not found.
 */
object PageNotFound : ResourceId(R.string.error_page_not_found)

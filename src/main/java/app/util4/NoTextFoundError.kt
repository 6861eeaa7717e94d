package app.util4

import com.dranovel.docscanner.R

/**
 * Error: No text was found on the page.
 */
object NoTextFoundError : ResourceId(R.string.common_noTextFound)

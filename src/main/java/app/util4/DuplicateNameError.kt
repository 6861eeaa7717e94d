package app.util4

import com.dranovel.docscanner.R

/**
 * Error: That name is already used here.
 */
object DuplicateNameError : ResourceId(R.string.error_duplicate_name)

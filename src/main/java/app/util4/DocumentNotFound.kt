package app.util4

import com.dranovel.docscanner.R

/**
 * Error: The document was not found.
 */
object DocumentNotFound : ResourceId(R.string.error_document_not_found)

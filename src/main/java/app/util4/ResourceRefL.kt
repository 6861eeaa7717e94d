package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: a folder missing from the folder tree.
 */
object ResourceRefL : ResourceId(R.string.error_folderNotFound)

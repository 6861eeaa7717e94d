package app.util4

import com.dranovel.docscanner.R

/**
 * Error shown as text: a move of a folder into itself or into one of its subfolders.
 */
object StyleResM : ResourceId(R.string.error_folderInSelection)

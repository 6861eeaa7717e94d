package app.util4

import com.dranovel.docscanner.R

/**
 * The backup file is damaged or is no backup of this app.
 */
object InvalidBackupFileError : ResourceId(R.string.error_invalidImportData)

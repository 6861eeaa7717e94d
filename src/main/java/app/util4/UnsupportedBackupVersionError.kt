package app.util4

import com.dranovel.docscanner.R

/**
 * The backup file was written in a format version this app cannot read.
 */
object UnsupportedBackupVersionError : ResourceId(R.string.error_unsupportedFileType)

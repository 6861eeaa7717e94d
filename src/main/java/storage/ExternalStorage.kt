package storage

import android.os.Environment

/**
 * The external storage root; saved files are shown relative to it.
 */
val externalRootPath: String
    get() = Environment.getExternalStorageDirectory().absolutePath

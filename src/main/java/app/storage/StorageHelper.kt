package app.storage

import android.content.Context
import java.io.File

/**
 * The app's scratch folder and the files inside a folder.
 */
class StorageHelper(private val context: Context) {
    /** Made on first use under the cache folder. */
    val tempRoot = lazy {
        File(context.cacheDir, "temp").apply { mkdirs() }
    }

    fun childFile(dir: File, name: String): File = File(dir, name)
}

/*
 * Hands out file paths inside the app's external cache "shared" folder for content to be shared,
 * and clears that folder. makeFile and the delete extension take the same mutex, so no path is
 * produced while the folder is being removed. Deletion removes the folder itself, so makeFile
 * checks for it and re-creates it on each call.
 */
package app.files

import android.content.Context
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import docscanner.share.ShareFileStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import media.FileNames
import timber.log.Timber
import java.io.File

class ShareFileManager(
    private val context: Context,
) : ShareFileStore {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    internal val logger = Timber.tag("ShareFileManager")

    /**
     * The folder is created on first access, but it may vanish later, which is why makeFile checks
     * again.
     */
    internal val fileDir = lazy {
        val dir = File(context.externalCacheDir, "shared")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir
    }
    internal val mutex = Mutex()

    override suspend fun makeFile(
        fileName: String,
        extensionName: String
    ) : Outcome<File, ShareFileStore.FileError> {
        return withContext(dispatcher) {
            mutex.withLock {
                try {
                    if(!fileDir.value.exists()) {
                        fileDir.value.mkdirs()
                    }
                    val name = FileNames.sanitizeFileName(fileName)
                    // This only builds the path and creates no file: makeFile("report", "pdf")
                    // gives shared/report.pdf when sanitizing leaves the name unchanged.
                    val files = File(fileDir.value, "$name.$extensionName")
                    ResultOk(files)
                } catch (e: Throwable) {
                    logger.e(e, "Failed to create a file")
                    ResultErr(ShareFileStore.FileError.FailedToWriteFile)
                }
            }
        }
    }


    override suspend fun deleteAllFiles() = withContext(dispatcher) { ShareDeleteAllFilesCoroutine() }
}

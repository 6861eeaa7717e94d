/*
 * Manages app-private cache files for the document scanner under two lazily created folders: a
 * "shared" temp folder and a "document-scanner" folder split into named group subfolders. Every
 * operation runs on the IO dispatcher. Except for the unlocked first step of full deletion, each
 * also runs under one mutex, so creating paths, listing and deleting never interleave. makeFile
 * produces paths for callers to write into, while the workbench methods clear the cache group or
 * list the store group.
 */
package app.files

import android.content.Context
import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import logging.Logger
import docscanner.share.TempFileStore
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import media.FileNames

/**
 * This will handle temporary file operations
 */
class TempFileManager(
    private val context: Context,
) : TempFileStore {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val scope = CoroutineScope(dispatcher + SupervisorJob())
    internal val logger = Logger("TempFileManager")
    internal val tempDir = lazy {
        val dir = File(context.cacheDir, "shared")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir
    }
    internal val cacheDir = lazy {
        val dir = File(context.cacheDir, "document-scanner")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir
    }
    internal val mutex = Mutex()

    override suspend fun makeFile(folderName: String, extensionName: String) : Outcome<File, TempFileStore.FileError> {
        return withContext(dispatcher) {
            mutex.withLock {
                try {
                    val dir = File(cacheDir.value, folderName)
                    if(!dir.exists()) {
                        dir.mkdirs()
                    }
                    val name = FileNames.sanitizeFileName(extensionName)
                    // extensionName is used as the base name and the suffix is always .jpg:
                    // makeFile("workbench_image_cache", "page1") gives
                    // document-scanner/workbench_image_cache/page1.jpg when sanitizing keeps
                    // "page1".
                    ResultOk(File(dir, "$name.jpg"))
                } catch (e: Throwable) {
                    logger.error(e, "Failed to create a file")
                    ResultErr(TempFileStore.FileError.FailedToWriteFile)
                }
            }
        }
    }

    override suspend fun deleteWorkbenchImageCache() {
        val groupName = "workbench_image_cache"
        withContext(dispatcher) {
            mutex.withLock {
                val dir = File(cacheDir.value, groupName)
                if (dir.exists()) {
                    logger.debug("deleting files in group: $groupName")
                    // This removes the group folder itself, and makeFile re-creates it on next
                    // use.
                    dir.deleteRecursively()
                } else {
                    logger.debug("no files to delete in group: $groupName")
                }
            }
        }
    }

    override suspend fun deleteAllFiles() {
        withContext(dispatcher) { TempDeleteAllFilesCoroutine() }
    }

    override suspend fun listWorkbenchImageStore(): List<File> {
        val groupName = "workbench_image_store"
        return withContext(dispatcher) {
            mutex.withLock {
                val dir = File(cacheDir.value, groupName)
                if (!dir.exists()) {
                    return@withLock emptyList()
                }
                // Only direct children are returned, and a null from listFiles on an I/O error
                // becomes an empty list.
                val files = dir.listFiles()?.toList() ?: emptyList()
                logger.debug("listFilesByGroup: $groupName, count=${files.size}")
                files
            }
        }
    }

}

/*
 * Tracks reference-counted cached image files by key and deletes files in the background once they
 * are unreferenced or their workbench is deleted. `initialize()` clears all old temp files first
 * and then starts the loop that drains the deletion channel. Lists queued before that wait in the
 * channel. `refs` is guarded by locking on the instance.
 */
package app.workbench

import docscanner.share.TempFileStore
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import logging.Logger

class WorkbenchImageCache(
    internal val tempFileStore: TempFileStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    internal val logger = Logger("WorkbenchImageCache")

    /**
     * SupervisorJob keeps a failing child from cancelling the rest of the scope.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    internal val refs: MutableMap<String, FileInfo> = mutableMapOf()

    // Files queued for deletion in the background
    internal val mutex = Channel<List<File>>(4096)

    var isInitialized = false

    fun initialize() {
        scope.launch {
            logger.debug("Deleting old cached files")
            tempFileStore.deleteAllFiles()

            // The consumer starts only after `deleteAllFiles` returns, so queued deletions run
            // after the old-file cleanup.
            launch {
                for (files in mutex) {
                    logger.debug("deleteFiles: ${files.size} files")
                    // One exception stops the rest of that list, but the loop goes on with the
                    // next list.
                    try {
                        for (file in files) {
                            file.delete()
                        }
                    } catch (e: Throwable) {
                        logger.error(e, "Failed to delete file")
                    }
                }
            }
        }
    }

    fun decreaseRefCount(key: String) {
        // The lock keeps the read-modify-write of `refs` consistent across threads.
        synchronized(this) {
            val info = refs[key]
            if (info != null) {
                // For example, a count of 2 becomes 1 and is stored, while a count of 1 reaches 0,
                // so the entry is dropped and its file queued; an unknown key does nothing.
                val newRefCount = info.refCount - 1
                logger.debug("decreaseRefCount: $key, suffix: ${info.suffix}, newRefCount=$newRefCount")
                if (newRefCount <= 0) {
                    refs.remove(key)
                    // `trySend` does not suspend; if 4096 lists are already waiting, it fails
                    // without an error, and the result is not checked.
                    mutex.trySend(listOf(info.file))
                } else {
                    refs[key] = info.copy(refCount = newRefCount)
                }
            }
        }
    }

    fun deleteWorkbenchImages(workbenchId: String) {
        synchronized(this) {
            logger.debug("deleteWorkbenchImages: $workbenchId")
            // Matching entries are copied into a list first, so the map is not modified while it
            // is being filtered. An empty list is still sent when nothing matches.
            val entriesToDelete: List<MutableMap.MutableEntry<String, FileInfo>> =
                refs.entries.filter { it.value.workbenchId == workbenchId }
            for (entry in entriesToDelete) {
                refs.remove(entry.key)
            }
            mutex.trySend(entriesToDelete.map { it.value.file })
        }
    }

    /**
     * FileInfo is immutable, so count changes replace the map entry with a copy.
     */
    data class FileInfo(
        val workbenchId: String,
        val itemId: Long,
        val file: File,
        val suffix: String,
        val refCount: Int
    )
}

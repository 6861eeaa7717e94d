package app.files

import app.util.ViewUtils
import kotlinx.coroutines.sync.withLock

internal suspend fun TempFileManager.TempDeleteAllFilesCoroutine() {
    val logger = this.logger
    // Reading the lazy value creates the folder if it was never accessed, then it is removed,
    // outside the mutex.
    val dir = tempDir.value
    if(dir.exists()) {
        ViewUtils.deleteRecursivelyQuietly(dir)
    }
    logger.debug("collecting files...")
    mutex.withLock {
        // Children are deleted but cacheDir itself is kept; a null listing counts as empty.
        val files = cacheDir.value.listFiles()?.toList() ?: emptyList()
        for(file in files) {
            ViewUtils.deleteRecursivelyQuietly(file)
        }
        if(files.isEmpty()) {
            logger.debug("no files to delete")
        }
    }
    logger.debug("deleted files")
}

/*
 * Clears temporary storage. It first removes the tempDir folder without locking, then, under the
 * mutex, deletes every entry inside cacheDir while keeping cacheDir itself.
 */
package app.files

import kotlinx.coroutines.sync.withLock

internal suspend fun TempFileManager.TempDeleteAllFilesCoroutine() {
    val logger = this.logger
    val dir = tempDir.value
    if(dir.exists()) {
        dir.deleteRecursively()
    }
    logger.debug("collecting files...")
    mutex.withLock {
        val files = cacheDir.value.listFiles()?.toList() ?: emptyList()
        for(file in files) {
            file.deleteRecursively()
        }
        if(files.isEmpty()) {
            logger.debug("no files to delete")
        }
    }
    logger.debug("deleted files")
}

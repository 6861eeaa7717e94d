/*
 * Deletes the whole shared cache folder while holding the mutex, ignoring any failure to delete.
 */
package app.files

import kotlinx.coroutines.sync.withLock

internal suspend fun ShareFileManager.ShareDeleteAllFilesCoroutine() {
    logger.d("deleting old files...")
    mutex.withLock {
        val dir = fileDir.value
        runCatching { dir.deleteRecursively() }
    }
}

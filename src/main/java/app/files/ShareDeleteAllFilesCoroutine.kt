package app.files

import app.util.ViewUtils
import kotlinx.coroutines.sync.withLock

internal suspend fun ShareFileManager.ShareDeleteAllFilesCoroutine() {
    logger.debug("deleting old files...")
    // Held so makeFile cannot resolve a path while the folder is being deleted.
    mutex.withLock {
        val dir = fileDir.value
        ViewUtils.deleteRecursivelyQuietly(dir)
    }
}

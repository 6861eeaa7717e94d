package docscanner.share

import app.async2.Outcome
import java.io.File

/**
 * Temporary files of the app's cache: the workbench's image cache and image store groups.
 */
interface TempFileStore {
    /** A file named after extensionName (sanitized, ".jpg") in the group folderName; not created. */
    suspend fun makeFile(folderName: String, extensionName: String): Outcome<File, FileError>

    suspend fun deleteWorkbenchImageCache()

    suspend fun listWorkbenchImageStore(): List<File>

    /** Deletes every temporary file. */
    suspend fun deleteAllFiles()

    enum class FileError {
        FailedToWriteFile,
    }
}
